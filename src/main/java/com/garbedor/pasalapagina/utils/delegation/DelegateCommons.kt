package com.garbedor.pasalapagina.utils.delegation

/** Aliases for the delegated activity base classes **/
@Suppress("unused")
typealias ActivityDelegation = DelegatedActivity

/**
 * Unused aliases give alternative names for the delegated base activities.
 */
@Suppress("unused")
typealias AppCompatActivityDelegation = DelegatedAppCompatActivity

@Suppress("unused")
typealias FragmentActivityDelegation = DelegatedFragmentActivity
