/*
 * Holds a byte array that grows by copying on each append, compares by content, and converts to
 * and from String with the platform default charset.
 */
package br.com.elnoza.core.util;

import java.util.Arrays;

public class ByteArray {
    
    private byte[] bytes;
    
    public ByteArray() {
        this.bytes = new byte[0];
    }
    
    /**
     * Keeps the caller's array itself, so later changes to that array show up here.
     */
    public ByteArray(byte[] argBytes) {
        this.bytes = argBytes;
    }
    
    public ByteArray(String str) {
        this.bytes = str.getBytes();
    }
    
    public byte[] getBytes() {
        return this.bytes;
    }
    
    public String getString() {
        return new String(this.bytes);
    }
    
    public void setBytes(byte[] argBytes) {
        this.bytes = argBytes;
    }
    
    public void append(ByteArray ba) {
        appendBytes(ba.getBytes());
    }
    
    public int size() {
        return this.bytes.length;
    }
    
    /**
     * Arrays.copyOfRange: an end past size() pads with zero bytes, a start past size() throws
     * ArrayIndexOutOfBoundsException, and a start greater than end throws
     * IllegalArgumentException.
     */
    public byte[] getByteChunk(int start, int end) throws ArrayIndexOutOfBoundsException {
        return Arrays.copyOfRange(this.bytes, start, end);
    }
    
   public String getStringChunk(int start, int end) throws ArrayIndexOutOfBoundsException {
       return new String(getByteChunk(start, end));
   }
       
    /**
     * Each call allocates a new array; appending 2 bytes to 3 gives a fresh 5-byte array with the
     * old bytes first.
     */
    public void appendBytes(byte[] array) {
        int sizea = this.bytes.length;
        int sizeb = array.length;
        byte[] newArray = Arrays.copyOf(this.bytes, sizea + sizeb);
        System.arraycopy(array, 0, newArray, sizea, sizeb);
        this.bytes = newArray;
    }
    
    public void appendString(String str) {
        appendBytes(str.getBytes());
    }
    
    @Override
    public int hashCode() {
        return Arrays.hashCode(this.bytes);
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ByteArray && Arrays.equals(this.bytes, ((ByteArray) obj).bytes)) {
            return true;
        }
        return false;
    }
    
    @Override
    public String toString() {
        return new String(this.bytes);
    }
}
