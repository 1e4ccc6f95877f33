/*
 * Stand-in for the im.dart.boot.common library (not served by any registry): the base of data classes.
 */
package im.dart.boot.common.data;

import java.io.Serializable;

public abstract class Base implements Serializable {
}
