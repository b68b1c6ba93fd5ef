/*
 * Empty placeholder class in the utils package, with no members.
 */
package ae.cyneNix.utils;

public class GarbageClass {
}
