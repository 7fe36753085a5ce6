/*
 * Message holding a repeated list of byte-sequence entries plus unknown fields, in protocol buffer
 * wire layout. The parsing constructor reads tags until tag 0 or until skipping an unknown field
 * reports the end, collecting entries under tag 10. getSerializedSize caches its total, and
 * writeTo writes each entry with its length and then the unknown fields. Builders and the static
 * default instance start from the shared empty list h53.b.
 */
package unnamed;

import java.io.IOException;

public final class ListMessage extends BaseMessage {
  public static final TypeDescriptor2 parser = new TypeDescriptor2((byte)21);

  public static final ListMessage defaultInstance = new ListMessage();

  /**
   * -1 means not yet checked, 1 true and 0 false.
   */
  public byte memoizedIsInitialized = -1;

  /**
   * -1 until computed; the cached value assumes items do not change afterwards.
   */
  public int memoizedSerializedSize = -1;

  public final UnknownFieldSet2 unknownFields;

  public k53 items;

  static {
    // Set here because the no-argument constructor leaves items unset.
    defaultInstance.items = h53.b;
  }

  public ListMessage(ag0 input) {
    try {
      this.items = h53.b;
      // Tracks whether items has been swapped for a list of its own, so the shared h53.b is never
      // written to.
      boolean mutable = false;
      OutputBuffer output = new OutputBuffer();
      jg0 unknownFieldsOutput = jg0.r(output, 1);
      boolean done = false;
      try {
        while (!done) {
          ByteSequence bs;
          int tag = input.r();
          switch (tag) {
            case 0:
              done = true;
              continue;
            // 10 is (1 << 3) | 2, the same field number 1 and type 2 that writeTo passes to
            // output.J.
            case 10:
              bs = input.j();
              if (!mutable) {
                this.items = new h53();
                mutable = true;
              } 
              this.items.L(bs);
              continue;
          } 
          // Any other tag goes to input.u with the unknown-field output; a false result ends the
          // loop.
          if (!input.u(tag, unknownFieldsOutput)) {
            done = true;
          } 
        } 
      } catch (nk2 invalidProtocolBufferException) {
        // The partly parsed message rides along on the exception in its a field.
        invalidProtocolBufferException.a = this;
        throw invalidProtocolBufferException;
      } catch (IOException ioe) {
        nk2 invalidProtocolBufferException = new nk2(ioe.getMessage());
        invalidProtocolBufferException.a = this;
        throw invalidProtocolBufferException;
      } finally {
        // Runs on success and failure alike, so a list created here is always passed through j()
        // and unknownFields is always assigned.
        if (mutable)
          this.items = this.items.j(); 
        try {
          unknownFieldsOutput.v();
        } catch (IOException ignored) {
        } finally {
          this.unknownFields = output.c();
        } 
      } 
    } catch (Throwable thrown) {
      // Rethrows any Throwable unchanged; the unchecked cast on the generic type lets checked
      // exceptions escape a constructor that declares none.
      throw sneakyThrow(thrown);
    } 
  }

  public ListMessage() {
    this.unknownFields = UnknownFieldSet2.EMPTY;
  }

  public ListMessage(ListBuilder b) {
    this.unknownFields = b.unknownFields;
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1)
      return true; 
    if (isInitialized == 0)
      return false; 
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1)
      return size; 
    size = 0;
    // Each entry adds its size plus jg0.g of that size; the unknown fields are added after the
    // loop.
    for (int i = 0; i < this.items.size(); i++) {
      UnknownFieldSet2 element = this.items.K(i);
      size += element.size() + jg0.g(element.size());
    } 
    // one tag byte per element
    size += this.items.size();
    size += this.unknownFields.size();
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  public final MessageBuilder newBuilderForType() {
    ListBuilder builder = new ListBuilder((byte)3);
    builder.items = h53.b;
    return builder;
  }

  @Override
  public final MessageBuilder toBuilder() {
    ListBuilder builder = new ListBuilder((byte)3);
    builder.items = h53.b;
    builder.mergeFrom(this);
    return builder;
  }

  @Override
  public final void writeTo(jg0 output) {
    // Called first so the cached size is filled before anything is written.
    getSerializedSize();
    for (int i = 0; i < this.items.size(); i++) {
      UnknownFieldSet2 element = this.items.K(i);
      output.J(1, 2);
      output.H(element.size());
      output.D(element);
    } 
    output.D(this.unknownFields);
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
