package com.solvolia.threeds.core
