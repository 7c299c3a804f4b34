/*
 * Kodein type token for User, the argument type of the login factory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garbedor.pasalapagina.services

import com.garbedor.pasalapagina.vos.User
import com.github.salomonbrys.kodein.TypeReference

internal class UserTypeReference : TypeReference<User>()
