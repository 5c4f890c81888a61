// Library code of unknown origin under a renamed name: a key of app.codec's ParameterRegistry.
package app.codec;

public class ParameterKey
{
}
