/*
 * The set of states a NetworkState can carry in status.
 */
package com.ixlarel.zombiebase.aacbase

enum class Status {
    RUNNING,
    SUCCESS,
    CACHED_FAILED,
    EMPTY,
    FAILED
}
