/*
 * Returns the isArchive flag of the UpdateDescriptorEntry stored in updateDescriptorEntry;
 * evaluate casts the two parameters and wraps the value.
 */
import com.install4j.api.update.UpdateDescriptorEntry;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_415 extends com.install4j.runtime.installer.helper.Script {

  private static final long serialVersionUID = 1L;

  
  private Object eval(com.install4j.api.context.InstallerContext context, com.install4j.api.actions.InstallAction action) throws Exception {
// The boolean is autoboxed to a Boolean because eval is declared to return Object. A null variable
// throws a NullPointerException.
return ((UpdateDescriptorEntry)context.getVariable("updateDescriptorEntry")).isArchive();  }

  protected Object evaluate(Object[] parameters) throws Exception {
    return PrimitiveWrapper.wrap(eval((com.install4j.api.context.InstallerContext) parameters[0], (com.install4j.api.actions.InstallAction) parameters[1]));
  }

}
