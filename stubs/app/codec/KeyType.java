// Library code of unknown origin under a renamed name: the type that app.codec's TripleKey carries with its
// three numbers (its equals leaves it out).
package app.codec;

public class KeyType
{
}
