// Library code of unknown origin under a renamed name: a value of app.codec's ParameterRegistry.
package app.codec;

public class ParameterValue
{
}
