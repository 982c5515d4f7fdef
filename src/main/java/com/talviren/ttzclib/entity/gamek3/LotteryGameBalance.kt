package com.talviren.ttzclib.entity.gamek3

/** A game wallet: the game's id, icon and title, and the coin in it. */
class LotteryGameBalance(val id: String, val pic: String, val title: String, val coin: Double)
