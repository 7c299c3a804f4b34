package com.garbedor.pasalapagina.services

import com.garbedor.pasalapagina.vos.User
import com.github.salomonbrys.kodein.TypeReference

/**
 * Keeps User's type at runtime for the Kodein factory argument.
 */
class UserTypeReference : TypeReference<User>()
