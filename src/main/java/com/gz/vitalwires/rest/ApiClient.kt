/*
 * Every lookup here ends in getApiInterface, which passes the two cache ages to
 * CommunicationApiKotlin.createApiInterface and returns its result, which may be null. The two
 * response helpers likewise hand an interceptor chain and its exception to
 * CommunicationApiKotlin.createErrorResponse.
 */
package com.gz.vitalwires.rest

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Kotlin facade over CommunicationApiKotlin: each call hands its cache ages (max-age seconds online,
 * max-stale seconds offline) to CommunicationApiKotlin.createApiInterface, which rebuilds the client
 * only when they change. The call sites use several names for the same lookup.
 */
object ApiClient {

    /**
     * With no arguments both ages are 0. The result is passed through unchanged, so callers must
     * handle a null interface.
     */
    fun getApiInterface(maxAge: Int = 0, maxStale: Int = 0): ApiInterfaceKotlin? =
        CommunicationApiKotlin.createApiInterface(maxAge, maxStale)

    /**
     * toInt keeps only the low 32 bits, so values beyond the Int range wrap: 4294967356 (2^32 +
     * 60) arrives as 60.
     */
    fun getApiInterface(maxAge: Long, maxStale: Long): ApiInterfaceKotlin? = getApiInterface(maxAge.toInt(), maxStale.toInt())

    /**
     * Same defaults as getApiInterface.
     */
    fun getInstance(maxAge: Int = 0, maxStale: Int = 0): ApiInterfaceKotlin? = getApiInterface(maxAge, maxStale)

    /**
     * The aliases below take both ages with no defaults and differ from getApiInterface only in
     * name.
     */
    fun getClient(maxAge: Int, maxStale: Int): ApiInterfaceKotlin? = getApiInterface(maxAge, maxStale)
    fun create(maxAge: Int, maxStale: Int): ApiInterfaceKotlin? = getApiInterface(maxAge, maxStale)
    fun createApi(maxAge: Int, maxStale: Int): ApiInterfaceKotlin? = getApiInterface(maxAge, maxStale)
    fun createApiInterface(maxAge: Int, maxStale: Int): ApiInterfaceKotlin? = getApiInterface(maxAge, maxStale)
    fun createService(maxAge: Int, maxStale: Int): ApiInterfaceKotlin? = getApiInterface(maxAge, maxStale)
    fun fetchApiInterface(maxAge: Int, maxStale: Int): ApiInterfaceKotlin? = getApiInterface(maxAge, maxStale)
    fun getAccessTokenClient(maxAge: Int, maxStale: Int): ApiInterfaceKotlin? = getApiInterface(maxAge, maxStale)
    fun getApi(maxAge: Int, maxStale: Int): ApiInterfaceKotlin? = getApiInterface(maxAge, maxStale)
    fun getApiClient(maxAge: Int, maxStale: Int): ApiInterfaceKotlin? = getApiInterface(maxAge, maxStale)
    fun getApiInterfaceCached(maxAge: Int, maxStale: Int): ApiInterfaceKotlin? = getApiInterface(maxAge, maxStale)
    fun getApiInterfaceFor(maxAge: Int, maxStale: Int): ApiInterfaceKotlin? = getApiInterface(maxAge, maxStale)
    fun getApiInterfaceKotlin(maxAge: Int, maxStale: Int): ApiInterfaceKotlin? = getApiInterface(maxAge, maxStale)
    fun getApiInterfaceWithCache(maxAge: Int, maxStale: Int): ApiInterfaceKotlin? = getApiInterface(maxAge, maxStale)
    fun getApiInterfaceWithTimeouts(maxAge: Int, maxStale: Int): ApiInterfaceKotlin? = getApiInterface(maxAge, maxStale)
    fun getApiService(maxAge: Int, maxStale: Int): ApiInterfaceKotlin? = getApiInterface(maxAge, maxStale)
    fun getInterface(maxAge: Int, maxStale: Int): ApiInterfaceKotlin? = getApiInterface(maxAge, maxStale)
    fun getService(maxAge: Int, maxStale: Int): ApiInterfaceKotlin? = getApiInterface(maxAge, maxStale)
    fun provideApiInterface(maxAge: Int, maxStale: Int): ApiInterfaceKotlin? = getApiInterface(maxAge, maxStale)

    /** The JSON envelope with success false and status 504, sent with HTTP 200, for a call that failed online. */
    fun recoverResponse(chain: Interceptor.Chain, e: Exception): Response =
        CommunicationApiKotlin.createErrorResponse(chain, e)

    /**
     * Same envelope as recoverResponse, through one more call.
     */
    fun fallbackResponse(chain: Interceptor.Chain, e: Exception): Response = recoverResponse(chain, e)
}
