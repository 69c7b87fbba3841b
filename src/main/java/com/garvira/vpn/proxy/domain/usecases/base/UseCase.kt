/*
 * Turns a suspending operation into a Resource instead of a thrown exception. invoke runs the
 * subclass's execute on the injected dispatcher and returns Success holding its value, or Error
 * holding the caught exception.
 */
package com.garvira.vpn.proxy.domain.usecases.base

import com.garvira.vpn.proxy.appLevel.utils.Resource

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class UseCase<in P, R>(
    private val coroutineDispatcher: CoroutineDispatcher
) {

    suspend operator fun invoke(parameters: P): Resource<R> {
        return try {
            withContext(coroutineDispatcher) {
                Resource.Success(execute(parameters), null, 2)
            }
        } catch (e: Exception) {
            e.message
            Resource.Error<R>(null, e, 1)
        }
    }

    /**
     * Subclasses do their work here and may throw, since invoke catches any Exception.
     */
    protected abstract suspend fun execute(parameter: P): R

}
