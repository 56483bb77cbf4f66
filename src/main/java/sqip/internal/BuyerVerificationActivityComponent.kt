package sqip.internal

import dagger.Component
import javax.inject.Singleton
import sqip.internal.verification.BuyerVerificationModule
import sqip.internal.verification.BuyerVerificationRequestHandler
import sqip.internal.verification.service.VerificationService

/** The object graph of a buyer verification: its request handler and its verification service. */
@Singleton
@Component(modules = [BuyerVerificationModule::class])
internal interface BuyerVerificationActivityComponent {
  fun buyerVerificationRequestHandler(): BuyerVerificationRequestHandler

  fun verificationService(): VerificationService
}
