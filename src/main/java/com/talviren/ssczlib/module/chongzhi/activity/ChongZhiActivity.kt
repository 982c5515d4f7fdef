package com.talviren.ssczlib.module.chongzhi.activity

import com.talviren.commonlib.base.BaseActivity

/** Recharge: a plain screen with its title. */
class ChongZhiActivity : BaseActivity()
