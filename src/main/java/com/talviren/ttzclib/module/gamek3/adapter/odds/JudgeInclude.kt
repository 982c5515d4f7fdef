package com.talviren.ttzclib.module.gamek3.adapter.odds

import com.talviren.ttzclib.entity.gamek3.K3GameResponce

/** Whether the play is among the selected plays of titleKey. */
fun judgeInclude(
    play: K3GameResponce.Menu.MenuItem.MenuItemPlay,
    playItemMaps: HashMap<String, ArrayList<K3GameResponce.Menu.MenuItem.MenuItemPlay>>,
    titleKey: String
): Boolean = playItemMaps[titleKey]?.contains(play) ?: false
