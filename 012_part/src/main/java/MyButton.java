/*
 * Button that passes its own action events straight to the owning directory panel's
 * actionPerformed, so the panel needs no listener.
 */
import java.awt.AWTEvent;
import java.awt.event.ActionEvent;

import oracle.ewt.lwAWT.LWButton;

class MyButton extends LWButton
{
   private OiDirectoryPanel m_oDirPanel;

   public MyButton(String sTitle, OiDirectoryPanel oPanel)
   {
      super(sTitle);
      m_oDirPanel = oPanel;
      // Enabling the action mask lets action events reach processActionEvent even though no
      // listener is registered.
      enableEvents(AWTEvent.ACTION_EVENT_MASK);
   }

   public void processActionEvent(ActionEvent e)
   {
       m_oDirPanel.actionPerformed(e);
   }
}
