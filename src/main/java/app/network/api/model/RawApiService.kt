/*
 * An empty Retrofit interface, so rawService built from it exposes no endpoints.
 */
package app.network.api.model

interface RawApiService {
}
