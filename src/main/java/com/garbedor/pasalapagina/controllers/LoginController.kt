package com.garbedor.pasalapagina.controllers

import com.garbedor.pasalapagina.components.activities.LoginActivity
import com.garbedor.pasalapagina.vos.User

class LoginController(private val loginActivity: LoginActivity) {

    fun onLoginButtonClick() {
        val username = loginActivity.binding.loginUsernameEditText.text.toString()
        val password = loginActivity.binding.loginPasswordEditText.text.toString()

        val user = User(username, password)

        // Login runs only when checkLoginForm accepts the entered values.
        if (checkLoginForm(loginActivity, user)) {
            makeLogin(loginActivity, user)
        }
    }

    fun onNewUserButtonClick() {
        val username = loginActivity.binding.loginUsernameEditText.text.toString()
        val password = loginActivity.binding.loginPasswordEditText.text.toString()

        // Passes the current field contents unchecked, even when empty.
        openRegisterView(loginActivity, username, password)
    }

}
