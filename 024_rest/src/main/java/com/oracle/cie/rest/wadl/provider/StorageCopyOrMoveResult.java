/*
 * Supplies the result type for a copy or move request and holds the returned messages as
 * MessageImpl objects.
 */
package com.oracle.cie.rest.wadl.provider;

import com.oracle.cie.rest.CopyOrMoveResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the answer to a copy or move (POST /api/copy/..., /api/move/...).
 */
public class StorageCopyOrMoveResult
  extends JsonProvider<StorageCopyOrMoveResult.CopyOrMoveResultImpl>
{
  public StorageCopyOrMoveResult()
  {
    super(CopyOrMoveResultImpl.class);
  }

  public static class CopyOrMoveResultImpl
    implements CopyOrMoveResult
  {
    private List<MessageImpl> messages;

    public List<CopyOrMoveResult.Message> getMessages()
    {
      // Copies into a new list typed to the interface, so changes to the returned list do not
      // reach the stored one. A null list stays null rather than becoming empty.
      return (messages != null ? new ArrayList<CopyOrMoveResult.Message>(messages) : null);
    }

    @Override
    public String toString()
    {
      return (String.valueOf(messages));
    }
  }
}
