package com.solvolia.threeds.widget

/** The default [INdsConnectionFactory]: plain HttpURLConnection. */
typealias NdsConnectionFactory = HttpURLConnectionFactory
