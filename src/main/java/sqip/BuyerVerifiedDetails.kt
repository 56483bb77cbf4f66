/*
 * Exposes a verification token and whether the buyer was challenged.
 */
package sqip

internal interface BuyerVerifiedDetails {
    val verificationToken: String
    val hasChallengedUser: Boolean
}
