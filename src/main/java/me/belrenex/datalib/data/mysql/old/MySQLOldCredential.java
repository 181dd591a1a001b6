/*
 * Binds the self type to itself, so builder calls return MySQLOldCredential.
 */
package me.belrenex.datalib.data.mysql.old;

import me.belrenex.datalib.data.mysql.MySQLCredential;

public class MySQLOldCredential extends MySQLCredential<MySQLOldCredential> {
}
