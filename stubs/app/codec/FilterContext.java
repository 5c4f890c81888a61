// Part of the carried library: the type of DataUtils' static defaultFactory, which nothing sets or reads, so it has
// no members.
package app.codec;

public class FilterContext {
}
