/*
 * Kodein type token that keeps Completable as the return type of the injected device-info factory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garbedor.pasalapagina.services

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

internal class CompletableTypeReference : TypeReference<Completable>()
