/*
 * Kodein type token that keeps the full generic Observable<User> type, used as the return type of
 * the login factory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garbedor.pasalapagina.services

import com.garbedor.pasalapagina.vos.User
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

internal class ObservableUserTypeReference : TypeReference<Observable<User>>()
