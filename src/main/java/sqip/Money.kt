package sqip

/** An amount in the smallest unit of its currency. */
data class Money(val amount: Int, val currencyCode: Currency)
