/*
 * Holds a buyer's contact in the verification API's field names; the constructor is internal, so
 * code outside the module builds one through Builder. Every optional field stays null unless its
 * setter is called, and build takes the one required value, the given name.
 */
package sqip

/** The buyer's contact details; the property names are those of the verification API. */
data class Contact internal constructor(
  val given_name: String,
  val family_name: String?,
  val email: String?,
  val phone: String?,
  val address_lines: List<String>?,
  val city: String?,
  val region: String?,
  val postal_code: String?,
  val country_code: Country?
) {
  class Builder {
    private var familyName: String? = null
    private var email: String? = null
    private var phone: String? = null
    private var addressLines: List<String>? = null
    private var city: String? = null
    private var region: String? = null
    private var postalCode: String? = null
    private var countryCode: Country? = null

    fun familyName(familyName: String) = apply { this.familyName = familyName }
    fun email(email: String) = apply { this.email = email }
    fun phone(phone: String) = apply { this.phone = phone }
    fun addressLines(addressLines: List<String>) = apply { this.addressLines = addressLines }
    fun city(city: String) = apply { this.city = city }
    fun region(region: String) = apply { this.region = region }
    fun postalCode(postalCode: String) = apply { this.postalCode = postalCode }
    fun countryCode(countryCode: Country) = apply { this.countryCode = countryCode }

    /**
     * Reads the builder's current values each time, so one builder can build several contacts, and
     * setter calls after build don't change contacts already made.
     */
    fun build(givenName: String) = Contact(
        givenName, familyName, email, phone, addressLines, city, region, postalCode, countryCode
    )
  }
}
