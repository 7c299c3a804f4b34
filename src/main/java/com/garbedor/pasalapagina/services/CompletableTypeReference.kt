package com.garbedor.pasalapagina.services

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

/**
 * Keeps Completable's type at runtime for the Kodein factory result.
 */
class CompletableTypeReference : TypeReference<Completable>()
