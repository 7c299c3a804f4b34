package com.garbedor.pasalapagina.utils.delegation

/**
 * Common marker interface for all activity delegates.
 */
interface ActivityDelegate
