/*
 * Two Parcelable beans for a first-level game and its second-level games. Each writes its fields
 * in a fixed order and reads them back in that same order through its Parcel constructor. The
 * outer bean writes its list with writeTypedList, and DataBean.CREATOR reads the list back.
 */
package com.talviren.ttzclib.entity.gamek3

import android.os.Parcel
import android.os.Parcelable

/** A first-level game: its title and id, and its second-level games. */
class LotteryGameBean(val data: List<DataBean>, val title: String, val game_id: String) : Parcelable {
    /**
     * The read order must match writeToParcel: list, then title, then game_id. A null read makes
     * the !! throw.
     */
    constructor(p: Parcel) : this(p.createTypedArrayList(DataBean.CREATOR)!!, p.readString()!!, p.readString()!!)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(data)
        dest.writeString(title)
        dest.writeString(game_id)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LotteryGameBean> {
            override fun createFromParcel(p: Parcel) = LotteryGameBean(p)
            override fun newArray(size: Int) = arrayOfNulls<LotteryGameBean>(size)
        }
    }
}

/** A second-level game: the id the game page is opened with, its title and icon. */
class DataBean(val id: String, val title: String, val pic: String) : Parcelable {
    /**
     * Reads id, title, pic in the order writeToParcel writes them, so changing one side alone
     * swaps the fields.
     */
    constructor(p: Parcel) : this(p.readString()!!, p.readString()!!, p.readString()!!)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(pic)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DataBean> {
            override fun createFromParcel(p: Parcel) = DataBean(p)
            override fun newArray(size: Int) = arrayOfNulls<DataBean>(size)
        }
    }
}
