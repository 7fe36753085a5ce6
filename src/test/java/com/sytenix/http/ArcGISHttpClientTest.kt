/*
 * Tests the SDK's HTTP client against a local MockWebServer, and the credential store's handling
 * of many proposals. The first test queues one JSON answer and fetches it through the client the
 * SDK builds at start. It then checks the status, content type, body and the path the server
 * received. The second test proposes 2000 credentials, marks them all valid, and polls until none
 * remain proposed.
 */
package com.sytenix.http

import com.sytenix.ArcGISEnvironment
import com.sytenix.httpcore.Request
import com.sytenix.httpcore.authentication.NetworkCredential
import com.sytenix.httpcore.authentication.NetworkCredentialStore
import com.sytenix.httpcore.authentication.PasswordCredential
import com.sytenix.httpcore.toBaseRequest
import java.net.InetAddress
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import stubs.androidca.AndroidCaStore
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ArcGISHttpClientTest {
    @Before
    fun installCaStore() {
        // The SDK starts its HTTP client, which trusts Android's CA store.
        AndroidCaStore.install()
    }

    @Test
    fun fetchesJsonFromALocalServer() {
        MockWebServer().use { server ->
            server.enqueue(
                MockResponse().setHeader("Content-Type", "application/json").setBody("""{"currentVersion":11.1}""")
            )
            server.start(InetAddress.getByName("127.0.0.1"), 0)
            // The client the SDK builds when it starts, as the app uses it.
            val client = ArcGISEnvironment.arcGISHttpClient
            val request = Request.builder().url(server.url("/rest/info").toString()).addParameter("f", "json").build()
            // getOrThrow turns a failed Result into a thrown exception, so a failed fetch fails
            // the test with its cause.
            val response = runBlocking { client.fetchResponse(request.toBaseRequest()) }.getOrThrow()
            // use closes the response once its body has been read.
            response.use {
                assertEquals(200, it.code)
                assertEquals("application/json", it.body!!.contentType())
                assertEquals("""{"currentVersion":11.1}""", it.body!!.string())
            }
            // GET parameters travel in the query string.
            assertEquals("/rest/info?f=json", server.takeRequest().path)
        }
    }

    @Test
    fun proposedCredentialsThatValidateTogetherAllBecomeValid() = runBlocking {
        val store = NetworkCredentialStore()
        // Each of the 2000 credentials has its own user and, below, its own host, so every
        // proposal is a separate entry.
        val credentials = (0 until 2000).map { PasswordCredential("user$it", "secret") }
        credentials.forEachIndexed { i, credential -> store.propose("host$i.example.com", credential) }

        // Each proposal's watcher moves its credential to the valid credentials once it validates.
        credentials.forEach { it.validationStatus.value = NetworkCredential.ValidationStatus.Valid }
        // Polls every 10 ms; if proposals still remain after 20 seconds, withTimeout throws and
        // the test fails.
        withTimeout(20_000) {
            while (store.getProposedCredentialsSize() > 0) delay(10)
        }

        // All 2000 must reach the valid set, so none may be lost while many watchers move
        // credentials at once.
        assertEquals(2000, store.getSize())
        store.close()
    }
}
