/*
 * Two-case result; newSuccess and newError return the widened Result type, which by covariance
 * fits any Result<S, E>.
 */
package sqip.internal

/** A success value or an error value. */
sealed class Result<out S, out E> {
  data class Success<out S>(val value: S) : Result<S, Nothing>()

  data class Error<out E>(val error: E) : Result<Nothing, E>()

  companion object {
    fun <S> newSuccess(value: S): Result<S, Nothing> = Success(value)

    fun <E> newError(error: E): Result<Nothing, E> = Error(error)
  }
}
