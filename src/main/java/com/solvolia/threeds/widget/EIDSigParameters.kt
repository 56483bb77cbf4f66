package com.solvolia.threeds.widget

/** The parameters that ThreeDSWidget.Configuration carries for signing; nothing reads them. */
class EIDSigParameters
