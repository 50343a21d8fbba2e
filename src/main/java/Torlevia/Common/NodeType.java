/*
 * Constant names double as XML tag names in Config.Read, so renaming one changes which elements
 * are searched.
 */
package Torlevia.Common;

public enum NodeType {
    add,
    Connection,
}
