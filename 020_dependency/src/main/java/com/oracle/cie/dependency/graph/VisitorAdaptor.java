/*
 * No-op base visitor that fits both traversals in DirectedGraphHelper: each visit method returns
 * true, so the traversal follows every edge, and subclasses override only the hooks they need. Two
 * flags echo each visit to standard output and to a java.util.logging logger at FINEST.
 */
package com.oracle.cie.dependency.graph;

import java.util.logging.Level;
import java.util.logging.Logger;

public class VisitorAdaptor<VK,
                        V extends Vertex<VK>, 
                        EK, 
                        E extends DirectedEdge<V,EK>,
                        G extends DirectedGraph<VK, V, EK, E> > 
  implements GraphVisitor<VK,V,EK,E,G>, GraphPrePostVisitor<VK,V,EK,E,G>  
{
  /**
   * Logging also needs FINEST enabled for this logger; the check skips building the message
   * otherwise.
   */
  private static Logger _log = Logger.getLogger(VisitorAdaptor.class.getName());
  
  protected boolean _printVisited = false;
  protected boolean _logVisited = false;
  public void setPrintVisited(boolean printVisited){_printVisited = printVisited;}
  public void setLogVisited(boolean logVisited){_logVisited = logVisited;}
  
  public void preOp(G graph) {}
  
  
  public boolean visit(E edge, V vertex) 
  {
    if (_printVisited)
      System.out.println("Visited vertex [" + vertex + "] using edge [" + edge + "]");          
      
    if (_logVisited && _log.isLoggable(Level.FINEST))
      _log.finest("Visited vertex [" + vertex + "] using edge [" + edge + "]");          
      
    return true;
  }


  /**
   * Marked >>> here and <<< in postVisit, so the output shows the depth-first nesting.
   */
  public boolean preVisit(E edge, V vertex)
  {
    if (_printVisited)
      System.out.println(">>> visited vertex [" + vertex + "] using edge [" + edge + "]");

    if (_logVisited && _log.isLoggable(Level.FINEST))
      _log.finest(">>> visited vertex [" + vertex + "] using edge [" + edge + "]");
    
    return true;
  }
  
  public void postVisit(E edge, V vertex)
  {
    if (_printVisited)
      System.out.println("<<< visited vertex [" + vertex + "] using edge [" + edge + "]");

    if (_logVisited && _log.isLoggable(Level.FINEST))
      _log.finest("<<< visited vertex [" + vertex + "] using edge [" + edge + "]");
    
  }
  
  public void postOp(G graph) {}
}
