/*
 * Groups three VertexData references and produces the box that encloses them.
 */
package app.codec;

import app.layout.VertexData;

public final class VertexTriple
{
    public final VertexData vertexA;
    public final VertexData vertexB;
    public final VertexData vertexC;

    public VertexTriple(VertexData a, VertexData b, VertexData c)
    {
        vertexA = a;
        vertexB = b;
        vertexC = c;
    }

    public final FloatRect toBounds()
    {
        // Each bits long holds x as float bits in its low 32 bits, with y read by
        // DataUtils.highFloat. Vertices at x 1, 4 and 2 give minX 1 and maxX 4.
        final float minX = MathUtil.minOf(Float.intBitsToFloat((int) vertexA.bits), Float.intBitsToFloat((int) vertexB.bits), Float.intBitsToFloat((int) vertexC.bits));
        final float minY = MathUtil.minOf(DataUtils.highFloat(vertexA.bits), DataUtils.highFloat(vertexB.bits), DataUtils.highFloat(vertexC.bits));
        final float maxX = MathUtil.maxOf(Float.intBitsToFloat((int) vertexA.bits), Float.intBitsToFloat((int) vertexB.bits), Float.intBitsToFloat((int) vertexC.bits));
        final float maxY = MathUtil.maxOf(DataUtils.highFloat(vertexA.bits), DataUtils.highFloat(vertexB.bits), DataUtils.highFloat(vertexC.bits));

        return FloatRect.of(minX, minY, maxX, maxY);
    }
}
