package com.talviren.ttzclib.entity.gamek3

class K3GameResponce {
    class Menu {
        class MenuItem {
            /** One play of a menu item, e.g. "3尾" or "鼠", with its odds. */
            data class MenuItemPlay(val name: String, val odds: Double)
        }
    }
}
