/*
 * Open, empty base class that data repositories can extend.
 */
package com.ixlarel.zombiebase.aacbase

open class BaseDataRepository {
}
