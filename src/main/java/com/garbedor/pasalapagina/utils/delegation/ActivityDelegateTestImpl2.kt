package com.garbedor.pasalapagina.utils.delegation

import androidx.appcompat.app.AppCompatActivity

class ActivityDelegateTestImpl2: AppCompatActivityDelegateImpl2(), ActivityDelegateTest2 {

    override fun delegate(): ActivityDelegateImpl<AppCompatActivity> {
        return object : ActivityDelegateImpl<AppCompatActivity>() {}
    }
}
