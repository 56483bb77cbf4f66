/*
 * Writes a Contact to an Android Parcel field by field and reads it back. write emits nine values
 * in a fixed order, and create reads them in that same order, so the two must change together.
 * create skips null fields and rebuilds the contact through Contact.Builder, with the given name
 * required at build.
 */
package sqip.internal.verification

import android.os.Parcel

import sqip.Contact
import sqip.Country
import sqip.internal.Parceler

object ContactParceler : Parceler<Contact> {
  override fun create(parcel: Parcel): Contact {
    val builder = Contact.Builder()
    val givenName = parcel.readString()
    val familyName = parcel.readString()
    val email = parcel.readString()
    val phone = parcel.readString()
    val addressLines = parcel.createStringArrayList()
    val city = parcel.readString()
    val region = parcel.readString()
    val postalCode = parcel.readString()
    val countryCode = parcel.readString()

    return builder.apply {
      if (familyName != null) builder.familyName(familyName)
      if (email != null) builder.email(email)
      if (phone != null) builder.phone(phone)
      // An empty address list is treated like a missing one and is not set on the builder.
      if (addressLines != null && addressLines.isNotEmpty()) builder.addressLines(addressLines)
      if (city != null) builder.city(city)
      if (region != null) builder.region(region)
      if (postalCode != null) builder.postalCode(postalCode)
      // The country travels as its enum name, so valueOf restores it, and an unknown name throws
      // IllegalArgumentException.
      if (countryCode != null) builder.countryCode(Country.valueOf(countryCode))
    }.build(givenName!!)
  }

  override fun Contact.write(parcel: Parcel, flags: Int) {
    parcel.writeString(given_name)
    parcel.writeString(family_name)
    parcel.writeString(email)
    parcel.writeString(phone)
    parcel.writeStringList(address_lines)
    parcel.writeString(city)
    parcel.writeString(region)
    parcel.writeString(postal_code)
    // A missing country is written as a null string, which create reads back as null and skips.
    parcel.writeString(country_code?.name)
  }
}
