/*
 * Calls the account and publication REST interfaces directly, with no screen involved. It
 * registers a reader whose email is made unique with System.nanoTime, so reruns never collide with
 * an existing account. It then checks that a wrong password is parsed as a response and that the
 * right one returns the registered first name. The order is required because the freemium and
 * current-publication calls both need the private key that only a successful login returns.
 */
package com.garbedor.pasalapagina

import com.garbedor.pasalapagina.enums.PLPResponseStatus
import com.garbedor.pasalapagina.enums.PLPResponseStatusOld
import com.garbedor.pasalapagina.enums.PLPRestAccountActions
import com.garbedor.pasalapagina.rest.AccountRestServices
import com.garbedor.pasalapagina.rest.PublicationsRestServices
import com.garbedor.pasalapagina.rest.RestClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackendTest {

    @Test
    fun theAppsServicesParseTheStandInsAnswers() {
        startDevice()
        val accounts = RestClient.client.create(AccountRestServices::class.java)
        val email = "lectora${System.nanoTime()}@correo.example"
        accounts.register(email, "clave123", "Ana", "Pérez", null, PLPRestAccountActions.REGISTER.toString()).blockingGet()
        // A wrong password must still produce a parsed response whose status is the old-style
        // ERROR; if the login threw instead, this test would fail.
        assertEquals(PLPResponseStatusOld.ERROR, accounts.login(email, "otra", PLPRestAccountActions.LOGIN.toString()).blockingFirst().status)
        val user = accounts.login(email, "clave123", PLPRestAccountActions.LOGIN.toString()).blockingFirst()
        assertEquals("Ana", user.firstName)

        val freeTime = accounts.getFreemiumInfo(user.privateKey!!).blockingFirst()
        assertEquals(PLPResponseStatus.SUCCESS, freeTime.status)
        assertTrue(freeTime.data.timeAssigned.millis > 0)

        val current = RestClient.client.create(PublicationsRestServices::class.java).currentPublications(user.privateKey!!).blockingGet()
        assertEquals(PLPResponseStatusOld.OK, current.status)
        // Each current publication must have at least one issue, and its first issue's thumbnail
        // must be an absolute URL; https passes the check too.
        assertTrue(current.publications!!.all { it.issues.isNotEmpty() && it.firstIssue.thumbnail.startsWith("http") })
    }
}
