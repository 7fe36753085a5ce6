/*
 * A visitor over symbol and syntax elements, with one method per element kind. Each of the
 * thirteen methods takes the element and a caller-supplied argument and returns an Object, so an
 * implementation can carry context through a traversal and produce a result for each node.
 */
package unnamed;

public interface ElementVisitor {

  Object visitTypeParameterClause(TypeParameterClause element, Object argument);

  Object visitClassSymbol(ClassSymbol symbol, Object argument);

  Object visitMemberSymbol(MemberSymbol symbol, Object argument);

  Object visitPackageSymbol(PackageSymbol symbol, Object argument);

  Object visitParameterSymbol(ParameterSymbol symbol, Object argument);

  Object visitLocalVariable(LocalVariableSymbol symbol, Object argument);

  Object visitClassDescriptor(ClassDescriptorImpl symbol, Object argument);

  Object visitExceptionParameter(ExceptionParameterSymbol symbol, Object argument);

  Object visitTypeParameter(TypeParameterSymbol symbol, Object argument);

  Object visitLoopVariable(LoopVariableSymbol symbol, Object argument);

  Object visitDescriptor(ClassDescriptor2 symbol, Object argument);

  Object visitLineBreak(LineBreakNode symbol, Object argument);

  Object visitEmptyClass(EmptyClassSymbol symbol, Object argument);
}
