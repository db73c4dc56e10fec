package com.telrolio.socialbase.net

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.telrolio.retrofit.RetrofitManager
import com.telrolio.socialbase.base.BaseViewModel
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException

/** The Retrofit service [T] on the base URL that RetrofitManager holds now. */
inline fun <reified T> createApi(): T = RetrofitManager.getInstance().createApi(T::class.java)

fun <T> createApi(service: Class<T>): T = RetrofitManager.getInstance().createApi(service)

/** The result's data; a failed answer throws an [ApiException] with its code and message. */
@Suppress("UNCHECKED_CAST")
fun <T> ApiResult<T>.dataConvert(): T {
    if (code != ApiResult.OK) throw ApiException(code, msg ?: "")
    return data as T
}

@JvmName("dataConvertOf")
fun <T> dataConvert(result: ApiResult<T>): T = result.dataConvert()

/** For calls without data: true on success; a failed answer throws an [ApiException]. */
fun ApiResult<*>.noDataConvert(): Boolean {
    if (code != ApiResult.OK) throw ApiException(code, msg ?: "")
    return true
}

@JvmName("noDataConvertOf")
fun noDataConvert(result: ApiResult<*>): Boolean = result.noDataConvert()

/** Runs [block] in the view model's scope; a failure goes to [error]. */
fun ViewModel.launch(
    block: suspend () -> Unit,
    error: (Throwable) -> Unit = {}
): Job = viewModelScope.launch {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        error(e)
    }
}

/** Runs [action] while the fragment lives; a failure goes to [error] as a code and a message. */
fun Fragment.launch(
    action: suspend CoroutineScope.() -> Unit,
    error: (code: Int, msg: String) -> Unit = { _, _ -> }
): Job = lifecycleScope.launchCatching(action, error)

/** Runs [req] while the page lives; a failure goes to [error] as a code and a message. */
fun LifecycleOwner.launch(
    req: suspend CoroutineScope.() -> Unit,
    error: (code: Int, msg: String) -> Unit = { _, _ -> }
): Job = lifecycleScope.launchCatching(req, error)

private fun CoroutineScope.launchCatching(
    block: suspend CoroutineScope.() -> Unit,
    error: (code: Int, msg: String) -> Unit
): Job = launch {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        error(errorCode(e), e.message ?: e.toString())
    }
}

/**
 * The code of a failure: the server's for an [ApiException], the HTTP status for an HTTP error,
 * BaseViewModel.NETWORK_ERROR when the server could not be reached, 0 otherwise.
 */
fun errorCode(e: Throwable): Int = when (e) {
    is ApiException -> e.code
    is HttpException -> e.code()
    is IOException -> BaseViewModel.NETWORK_ERROR
    else -> 0
}
