package sqip.internal

/** The parcel format of a type: kotlinx.parcelize's Parceler (create and T.write). */
typealias Parceler<T> = kotlinx.parcelize.Parceler<T>
