package com.talviren.ssczlib.module.tikuan.activity

import com.talviren.commonlib.base.BaseActivity

/** Withdrawal: a plain screen with its title. */
class TiKuanActivity : BaseActivity()
