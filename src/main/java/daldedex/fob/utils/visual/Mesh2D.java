/*
 * Owns one OpenGL vertex array with three float buffers, positions at attribute 0, RGBA colors at
 * 1 and texture coordinates at 2, and draws them as triangles. The constructor uploads all three
 * while the VAO is bound, the update methods overwrite buffer contents in place, render binds the
 * VAO for one draw call, and cleanUp frees every GL object. Each call needs a current GL context.
 */
package daldedex.fob.utils.visual;

import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

public class Mesh2D {
    // Vertex data containers.
    private int vaoId;
    private int posVboId;
    private int colorVboId;
    private int texVboId;
    // Amount of vertices.
    private int vertexCount;


    public Mesh2D (float[] positions, float[] colors, float[] texCoords, int posUsage, int colorUsage, int texUsage) {
        // Two floats per position, so 12 position floats give 6 vertices, i.e. two triangles;
        // colors must then hold 24 floats and texCoords 12.
        vertexCount = positions.length / 2;
        // VAO: vertex array object.
        vaoId = GL30.glGenVertexArrays();
        // Bind VAO first so the attribute setup below is recorded in it.
        GL30.glBindVertexArray(vaoId);
        // Position VBO.
        posVboId = createVbo(positions, 0, 2, posUsage);
        colorVboId = createVbo(colors, 1, 4, colorUsage);
        // Texture coordinates VBO.
        texVboId = createVbo(texCoords, 2, 2, texUsage);
        // Unbind VAO.
        GL30.glBindVertexArray(0);
    }

    private int createVbo (float[] data, int attributeIndex, int dataSize, int usage) {
        int vboId = GL15.glGenBuffers();
        // flip resets the position to zero so the upload reads the data from the start rather than
        // from the end.
        FloatBuffer buffer = BufferUtils.createFloatBuffer(data.length);
        buffer.put(data).flip();
        // Bind and attach data buffer.
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, vboId);
        GL15.glBufferData(GL15.GL_ARRAY_BUFFER, buffer, usage);
        // Vertex attributes: location, amount of elements, type of the elements, normalized, stride, offset.
        GL20.glEnableVertexAttribArray(attributeIndex);
        // Stride 0 means tightly packed, and because the VAO is bound when this runs, the pointer
        // to this buffer is stored in it.
        GL20.glVertexAttribPointer(attributeIndex, dataSize, GL11.GL_FLOAT, false, 0, 0);
        return vboId;
    }

    public void updateVbo (int vboId, float[] data, int attributeIndex) {
        FloatBuffer buffer = BufferUtils.createFloatBuffer(data.length);
        buffer.put(data).flip();
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, vboId);
        // Writes from offset 0 into the existing storage without reallocating it, so data may not
        // be longer than the array given at construction.
        GL15.glBufferSubData(GL15.GL_ARRAY_BUFFER, 0, buffer);
        // Unbind the VBO.
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
    }

    public void updatePosVbo (float[] data) {
        updateVbo(posVboId, data, 0);
    }

    public void updateColorVbo (float[] data) {
        updateVbo(colorVboId, data, 1);
    }

    public void updateTexVbo (float[] data) {
        updateVbo(texVboId, data, 2);
    }

    public void render () {
        GL30.glBindVertexArray(vaoId);
        // Draws vertexCount vertices as separate triangles, so the count should be a multiple of
        // three.
        GL11.glDrawArrays(GL11.GL_TRIANGLES, 0, vertexCount);
        GL30.glBindVertexArray(0);
    }

    public void cleanUp () {
        // The VAO is bound so the attribute disables apply to it before the buffers and the array
        // itself are deleted.
        GL30.glBindVertexArray(vaoId);
        GL20.glDisableVertexAttribArray(0);
        GL20.glDisableVertexAttribArray(1);
        GL20.glDisableVertexAttribArray(2);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
        GL15.glDeleteBuffers(posVboId);
        GL15.glDeleteBuffers(colorVboId);
        GL15.glDeleteBuffers(texVboId);
        GL30.glBindVertexArray(0);
        GL30.glDeleteVertexArrays(vaoId);
    }

    // Getters.
    public int getPosVboId () {
        return posVboId;
    }

    public int getColorVboId () {
        return colorVboId;
    }

    public int getTexVboId () {
        return texVboId;
    }

    @Override
    protected void finalize () throws Throwable {
        cleanUp();
        super.finalize();
    }
}
