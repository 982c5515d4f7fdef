/*
 * Shows the second-level games of one lottery category in a three-column grid. The category
 * arrives as a Parcelable LotteryGameBean extra under "gameBean". Its title fills the header and
 * its data list feeds SecondGameAdapter. Tapping a game opens QipaiWebActivity for a result with
 * the chosen id. Any return from that screen sends a logout request whose outcome is ignored.
 */
package com.talviren.ttzclib.module.gamek3.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.click
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.DataBean
import com.talviren.ttzclib.entity.gamek3.LotteryGameBean
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.module.gamek3.adapter.SecondGameAdapter
import com.talviren.ttzclib.module.gamek3.utils.ACONST
import com.talviren.ttzclib.module.gamepk.activity.QipaiWebActivity
import com.talviren.ttzclib.module.gamepk.api.QipaiApi

class LotteryGameListActivity : BaseActivity() {

    companion object {
        /**
         * Writes the extra under the same "gameBean" key that onCreate reads back, so the two keys
         * must stay in step.
         */
        fun start(context: Context, gameBean: LotteryGameBean) {
            context.startActivity(
                Intent(context, LotteryGameListActivity::class.java)
                    .putExtra("gameBean", gameBean)
            )
        }
    }

    /**
     * Assigned only inside the gameBean block of onCreate, so it stays unset until that block has
     * run.
     */
    lateinit var adapter: SecondGameAdapter
    //总彩种列表

    var gameBean: LotteryGameBean? = null
    //棋牌界面回调
    private val CODE_QIPAI = 10000
    //第二级 彩种
    val list = ArrayList<DataBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_k3_game_list)

        findViewById<ImageView>(R.id.btnBack).click {
            finish()
        }

        // The non-null cast requires the activity to be launched with a LotteryGameBean under
        // "gameBean", as start does.
        gameBean = intent.getParcelableExtra<Parcelable>("gameBean") as LotteryGameBean
        gameBean?.apply {
            // Clearing first keeps the grid to exactly this category's entries. The adapter
            // receives this same list instance below.
            list.clear()
            list.addAll(this.data)
            findViewById<TextView>(R.id.tvTitle).text = this.title
            val recyclerView = findViewById<RecyclerView>(R.id.gameRecyclerView)
            recyclerView.layoutManager = GridLayoutManager(this@LotteryGameListActivity, 3)
            adapter = SecondGameAdapter(this@LotteryGameListActivity, list, this.game_id)
            adapter.setListener(object : SecondGameAdapter.ChooseListener {
                override fun click(id: String) {
                    //启动棋牌界面
                    startActivityForResult(
                        Intent(
                            this@LotteryGameListActivity,
                            QipaiWebActivity::class.java
                        ).putExtra("id", id),
                        CODE_QIPAI
                    )
                }
            })
            recyclerView.adapter = adapter
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //棋牌登录页面返回
        if (CODE_QIPAI == requestCode) {
            ACONST.log("===执行登出====onActivityResult == $requestCode")
            // Runs for any result code, including a cancelled return, because only requestCode is
            // checked. Both subscribe callbacks are empty, so success and errors are dropped. The
            // request is disposed if the activity is destroyed first.
            HttpHelper.create(QipaiApi::class.java)
                .doqipaiLogout()
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))//设置生命周期结束界面消失
                .subscribe({
                }, {
                })
        }
    }
}
