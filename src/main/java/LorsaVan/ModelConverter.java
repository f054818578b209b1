/*
 * Translates a VOCL diagram into OCL constraint models and, from those models, into OCL text.
 * convertToOclModels walks the diagram's constraints. Each constraint gets a kind, a constrained
 * element from convertContext and a body from convertVoclExpression, which recurses through
 * boolean, if, let and navigation expressions. convertNavExp breaks each navigation expression
 * into navigation paths with getPaths and turns each path into equalities or collection calls
 * through the convert helpers. processCondition then merges those results with any condition, and
 * concatenate joins everything with "and". Types, operations and variable declarations are cached
 * by name in three tables shared by every conversion this instance performs, so a repeated name
 * resolves to the same object.
 */
package LorsaVan;

import VOCLModel.AssociationEndRole;
import VOCLModel.AssociationEndRoleSource;
import VOCLModel.AssociationEndRoleTarget;
import VOCLModel.AssociationRole;
import VOCLModel.Attribute;
import VOCLModel.BoolExp;
import VOCLModel.ClassifierNode;
import VOCLModel.ClassifierRole;
import VOCLModel.ClassifierRoleSet;
import VOCLModel.Condition;
import VOCLModel.Constraint;
import VOCLModel.Context;
import VOCLModel.IfExp;
import VOCLModel.LetExp;
import VOCLModel.Method;
import VOCLModel.NavExp;
import VOCLModel.VOCLDiagram;
import VOCLModel.VOCLExpression;
import VOCLModel.VariableDeclaration;

import de.tuberlin.tfs.ocl.metamodel.converter.NoSuchAttributeException;
import de.tuberlin.tfs.ocl.metamodel.expressions.MAssociationEndCallExp;
import de.tuberlin.tfs.ocl.metamodel.expressions.MAssociationEndCallExpImpl;
import de.tuberlin.tfs.ocl.metamodel.expressions.MAttributeCallExp;
import de.tuberlin.tfs.ocl.metamodel.expressions.MAttributeCallExpImpl;
import de.tuberlin.tfs.ocl.metamodel.expressions.MBooleanLiteralExpImpl;
import de.tuberlin.tfs.ocl.metamodel.expressions.MIfExp;
import de.tuberlin.tfs.ocl.metamodel.expressions.MIfExpImpl;
import de.tuberlin.tfs.ocl.metamodel.expressions.MIntegerLiteralExpImpl;
import de.tuberlin.tfs.ocl.metamodel.expressions.MLetExp;
import de.tuberlin.tfs.ocl.metamodel.expressions.MLetExpImpl;
import de.tuberlin.tfs.ocl.metamodel.expressions.MLiteralExp;
import de.tuberlin.tfs.ocl.metamodel.expressions.MLiteralExpImpl;
import de.tuberlin.tfs.ocl.metamodel.expressions.MOclConstraint;
import de.tuberlin.tfs.ocl.metamodel.expressions.MOclConstraintImpl;
import de.tuberlin.tfs.ocl.metamodel.expressions.MOclExpression;
import de.tuberlin.tfs.ocl.metamodel.expressions.MOperationCallExp;
import de.tuberlin.tfs.ocl.metamodel.expressions.MOperationCallExpImpl;
import de.tuberlin.tfs.ocl.metamodel.expressions.MRealLiteralExpImpl;
import de.tuberlin.tfs.ocl.metamodel.expressions.MStringLiteralExpImpl;
import de.tuberlin.tfs.ocl.metamodel.expressions.MVariableDeclaration;
import de.tuberlin.tfs.ocl.metamodel.expressions.MVariableDeclarationImpl;
import de.tuberlin.tfs.ocl.metamodel.expressions.MVariableExp;
import de.tuberlin.tfs.ocl.metamodel.expressions.MVariableExpImpl;
import de.tuberlin.tfs.ocl.metamodel.types.MOclConstraintKind;
import de.tuberlin.tfs.ocl.metamodel.types.MSetType;
import de.tuberlin.tfs.ocl.metamodel.types.MSetTypeImpl;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import ru.novosoft.uml.behavior.collaborations.MAssociationEndRole;
import ru.novosoft.uml.behavior.collaborations.MAssociationEndRoleImpl;
import ru.novosoft.uml.behavior.collaborations.MAssociationRole;
import ru.novosoft.uml.behavior.collaborations.MAssociationRoleImpl;
import ru.novosoft.uml.behavior.collaborations.MClassifierRole;
import ru.novosoft.uml.behavior.collaborations.MClassifierRoleImpl;
import ru.novosoft.uml.foundation.core.MAssociation;
import ru.novosoft.uml.foundation.core.MAssociationEnd;
import ru.novosoft.uml.foundation.core.MAssociationEndImpl;
import ru.novosoft.uml.foundation.core.MAssociationImpl;
import ru.novosoft.uml.foundation.core.MAttribute;
import ru.novosoft.uml.foundation.core.MAttributeImpl;
import ru.novosoft.uml.foundation.core.MClassifier;
import ru.novosoft.uml.foundation.core.MClassifierImpl;
import ru.novosoft.uml.foundation.core.MModelElement;
import ru.novosoft.uml.foundation.core.MOperation;
import ru.novosoft.uml.foundation.core.MOperationImpl;

/**
 * Each instance converts the diagram given to its constructor. The name caches keep their entries
 * across calls, so a later conversion reuses objects created by an earlier one.
 */
public class ModelConverter
{

    /**
     * Diagram whose constraints convertToOclModels iterates; it is set once, in the constructor.
     */
    private VOCLDiagram                 root                = null;

    private BadElementCollector         badElements         = null;

    /**
     * Maps a type name to its MClassifier. getType fills it lazily, and it is pre-seeded with
     * Boolean, Integer, Real and String so those names map to the same classifier for the
     * converter's whole life.
     */
    private Hashtable                   types               = null;

    /**
     * Maps an operation name to its MOperation. getOperation fills it lazily, so operator names
     * read from conditions end up here as well.
     */
    private Hashtable                   operations          = null;

    /**
     * Maps a variable name to its MVariableDeclaration, filled by getVariableDeclaration. One
     * declaration per name is shared by every expression that refers to that name, and each caller
     * that sets its type overwrites the type for all of them.
     */
    private Hashtable                   variableDeclarations = null;

    /**
     * Validation runs before anything else is built, so an invalid diagram fails at once with the
     * validator's element states, and no caches are created.
     */
    public ModelConverter(final VOCLDiagram root) throws InvalidModelException
    {
        this.root = root;

        final ModelValidator validator = new ModelValidator(root);

        if (!validator.isValid())
        {
            throw new InvalidModelException(validator.getInvalidElementStates());
        }

        this.badElements = new BadElementCollector(root, 100);

        // Seeding the four primitive types makes getType("Boolean") and the others return these
        // instances instead of creating new ones.
        this.types = new Hashtable();
        // Predefined types
        // Boolean
        final MClassifier booleanType = new MClassifierImpl();
        booleanType.setName("Boolean");
        this.types.put("Boolean", booleanType);
        // Integer
        final MClassifier integerType = new MClassifierImpl();
        integerType.setName("Integer");
        this.types.put("Integer", integerType);
        // Real
        final MClassifier realType = new MClassifierImpl();
        realType.setName("Real");
        this.types.put("Real", realType);
        // String
        final MClassifier stringType = new MClassifierImpl();
        stringType.setName("String");
        this.types.put("String", stringType);

        // Seeds the equality and logical operations. Any other name, such as "not", "sum" or a
        // condition's operator, is created on demand by getOperation.
        this.operations = new Hashtable();
        // Predefined operations
        // =
        final MOperation equalityOperation = new MOperationImpl();
        equalityOperation.setName("=");
        this.operations.put("=", equalityOperation);
        // and
        final MOperation andOperation = new MOperationImpl();
        andOperation.setName("and");
        this.operations.put("and", andOperation);
        // or
        final MOperation orOperation = new MOperationImpl();
        orOperation.setName("or");
        this.operations.put("or", orOperation);
        // xor
        final MOperation xorOperation = new MOperationImpl();
        xorOperation.setName("xor");
        this.operations.put("xor", xorOperation);
        // implies
        final MOperation impliesOperation = new MOperationImpl();
        impliesOperation.setName("implies");
        this.operations.put("implies", impliesOperation);

        this.variableDeclarations = new Hashtable();
    }

    /**
     * Builds the models first, then renders each one with convert2OclString. A constraint whose
     * rendering throws NoSuchAttributeException is reported on standard output and left out, so
     * the returned array can be shorter than the model array while keeping its order.
     */
    public String[] convertToOclStrings() throws ModelConverterException
    {
        final MOclConstraint[] constraints = this.convertToOclModels();
        final Vector strings = new Vector();

        for (int i = 0; i < constraints.length; i++)
        {
            try
            {
                strings.add(constraints[i].convert2OclString());
            } catch (final NoSuchAttributeException ex)
            {
                System.out.println("[Warning] Unable to convert MOclConstraint: " + ex.getLocalizedMessage());
            }
        }

        return (String[]) strings.toArray(new String[0]);
    }

    /**
     * Converts each diagram constraint in iteration order. A constraint whose conversion throws
     * ModelConverterException is dropped without a message, and a null result is dropped with a
     * warning, so the array holds only models that were built.
     */
    public MOclConstraint[] convertToOclModels() throws ModelConverterException
    {
        System.out.println("[Debug] Converting...");

        final Vector models = new Vector();
        Iterator it = this.root.getConstraint().iterator();
        while (it.hasNext())
        {
            final Constraint constraint = (Constraint) it.next();
            try
            {
                final MOclConstraint model = this.convertConstraint(constraint);
                if (model != null)
                {
                    models.add(model);
                } else
                {
                    System.out.println("[Warning] convertToOclModel(" + constraint + ") == null");
                }
            } catch (final ModelConverterException e)
            {
                // Ignore
            }
        }

        System.out.println("[Debug] Converted successfully.");

        return (MOclConstraint[]) models.toArray(new MOclConstraint[0]);
    }

    /**
     * Kind value 1 becomes a precondition, 2 a postcondition and any other value an invariant. The
     * body stays unset when the constraint has no expression. The top-level expression starts with
     * an empty bound-variable list, so only let variables, and the start variables that
     * convertNavExp adds, ever count as bound.
     */
    public MOclConstraint convertConstraint(final Constraint constraint) throws ModelConverterException
    {
        final MOclConstraint oclConstraint = new MOclConstraintImpl();

        if (constraint.getName() != null)
        {
            oclConstraint.setName(constraint.getName());
        }

        switch (constraint.getKind().getValue())
        {
        case 1:
            oclConstraint.setKind(MOclConstraintKind.PRE);
            break;
        case 2:
            oclConstraint.setKind(MOclConstraintKind.POST);
            break;
        default:
            oclConstraint.setKind(MOclConstraintKind.INV);
            break;
        }

        // The same context is passed down so that navigation expressions can reach their owning
        // constraint's start variables through it.
        final Context context = constraint.getConstraintContext();
        oclConstraint.setConstrainedElement(this.convertContext(context));

        final VOCLExpression exp = constraint.getVOCLExpression();
        if (exp != null)
        {
            final MOclExpression body = this.convertVoclExpression(exp, context, new Vector());
            oclConstraint.setBody(body);
        }

        return oclConstraint;
    }

    /**
     * For an operation context the name is parsed as Type::op(params). For example, in
     * "Camera::zoom(f:Integer)" splitPos is 6 and the method name runs from index 8 up to the '('
     * at 12, so the operation is named "Camera::zoom" and gets one argument: an attribute call f
     * of type Integer. For a classifier context the result is the context type itself, or a
     * classifier built from the first variable declaration when there is one.
     */
    public MModelElement convertContext(final Context context) throws ModelConverterException
    {
        MModelElement element = null;
        // type starts as the context type and is replaced only in the classifier branch when
        // declarations exist.
        MClassifier type = this.getType(context.getType());
        final String name = context.getName();

        if (!context.isIsClassifier())
        {
            // split name into type and method name
            final int splitPos = name.indexOf(':');
            // Without a parameter list, the method name runs to the end of the string.
            int paramBegin = name.indexOf('(');
            if (paramBegin == -1)
            {
                paramBegin = name.length();
            }

            final String classifierName = name.substring(0, splitPos);
            // The +2 skips both characters of the "::" separator, so the name must contain a ':'
            // before the method name.
            final String methodName = name.substring(splitPos + 2, paramBegin);

            final MOperationCallExp opCallExp = new MOperationCallExpImpl();
            final MOperation operation = new MOperationImpl();
            operation.setName(classifierName + "::" + methodName);
            opCallExp.setReferredOperation(operation);

            // Each parameter becomes an attribute-call argument, named and typed from its
            // "name:Type" text, in the order the parameters appear.
            final List methodVars = ModelConverter.getVariablesFromMethod(name);
            final Iterator varIt = methodVars.iterator();
            while (varIt.hasNext())
            {
                final String var = (String) varIt.next();
                final String varName = ModelConverter.getVarName(var);
                final String varType = ModelConverter.getVarType(var);

                final MAttributeCallExp attrCallExp = new MAttributeCallExpImpl();
                final MClassifier attrType = this.getType(varType);
                attrCallExp.setType(attrType);
                final MAttribute attr = new MAttributeImpl();
                attr.setName(varName);
                attr.setType(attrType);
                attrCallExp.setReferredAttribute(attr);

                opCallExp.addArguments(attrCallExp);
            }

            final MClassifier returnType = this.getType(context.getType());
            opCallExp.setType(returnType);

            element = opCallExp;
        } else
        {
            final List varDecls = context.getVariableDeclaration();
            if (varDecls != null)
            {
                if (varDecls.size() > 0)
                {
                    final VariableDeclaration varDecl = (VariableDeclaration) varDecls.get(0);
                    // The classifier is keyed by the combined "var:Type" text. For example, c and
                    // Camera give a type named "c:Camera", which is a different cache entry from
                    // "Camera".
                    type = this.getType(varDecl.getVarName() + ":" + varDecl.getType());
                }
            }

            element = type;
        }

        return element;
    }

    /**
     * Dispatches on the expression's subclass. It returns null for a null input, or when any
     * required operand converts to null, so one part that cannot be converted cancels the whole
     * enclosing boolean, if or let expression. Negation is applied last, to whatever was built.
     */
    public MOclExpression convertVoclExpression(final VOCLExpression exp, final Context context, final List boundedVariables)
            throws ModelConverterException
    {
        if (exp == null)
        {
            return null;
        }

        MOclExpression o = null;

        if (exp instanceof NavExp)
        {
            o = this.convertNavExp((NavExp) exp, context, boundedVariables);
        } else if (exp instanceof BoolExp)
        {
            final BoolExp boolExp = (BoolExp) exp;

            final MOperationCallExp opCallExp = new MOperationCallExpImpl();

            // Both operands are converted before the kind is examined. Kinds 0 to 3 select and,
            // or, xor and implies, and the call is typed Boolean whatever the kind.
            final MOclExpression firstOp = this.convertVoclExpression(boolExp.getFirstOp(), context, boundedVariables);
            final MOclExpression secondOp = this.convertVoclExpression(boolExp.getSecondOp(), context, boundedVariables);
            if (firstOp == null || secondOp == null)
            {
                return null;
            }
            opCallExp.addArguments(firstOp);
            opCallExp.addArguments(secondOp);
            opCallExp.setType(this.getType("Boolean"));

            switch (boolExp.getKind().getValue())
            {
            case 0:
                opCallExp.setReferredOperation(this.getOperation("and"));
                break;
            case 1:
                opCallExp.setReferredOperation(this.getOperation("or"));
                break;
            case 2:
                opCallExp.setReferredOperation(this.getOperation("xor"));
                break;
            case 3:
                opCallExp.setReferredOperation(this.getOperation("implies"));
                break;
            }

            o = opCallExp;
        } else if (exp instanceof IfExp)
        {
            final IfExp ifExp = (IfExp) exp;

            final MIfExp oclIfExp = new MIfExpImpl();

            // All three parts are converted before the null check, so a failing condition still
            // converts both branches first.
            final MOclExpression condition = this.convertVoclExpression(ifExp.getIfCondition(), context, boundedVariables);
            final MOclExpression thenExp = this.convertVoclExpression(ifExp.getThenExp(), context, boundedVariables);
            final MOclExpression elseExp = this.convertVoclExpression(ifExp.getElseExp(), context, boundedVariables);
            if (condition == null || thenExp == null || elseExp == null)
            {
                return null;
            }
            oclIfExp.setCondition(condition);
            oclIfExp.setTheExpression(thenExp);
            oclIfExp.setElseExpression(elseExp);
            // The if expression takes the then branch's type; the else branch's type is not
            // compared with it.
            oclIfExp.setType(thenExp.getType());

            o = oclIfExp;
        } else if (exp instanceof LetExp)
        {
            final LetExp letExp = (LetExp) exp;

            final VariableDeclaration letVar = letExp.getVariableDeclaration();

            // The let variable is added to a copy of the bound list, so it is visible in def and
            // in but not to expressions beside this let.
            final List newBoundedVariables = new Vector(boundedVariables);
            newBoundedVariables.add(letVar.getVarName());

            final MLetExp oclLetExp = new MLetExpImpl();

            // def is converted with the let variable already bound. This lets convertNavExp keep
            // an expression that ends in that variable instead of discarding it as unbound.
            MOclExpression def = this.convertVoclExpression(letExp.getDef(), context, newBoundedVariables);

            // Helper variable
            boolean convertedDef = false;

            // Check def expression to determine if it is a simple let
            // expression or a collection operation expression
            if (!letVar.getType().equals("Boolean"))
            {
                // For a non-Boolean let variable, the converted def must have the form expr = v,
                // where v is the let variable. For example, with let x, a def converted to
                // cam.aperture = x yields cam.aperture as the init expression. Any other form
                // leaves convertedDef false, and the whole let converts to null.
                if (def instanceof MOperationCallExp)
                {
                    final MOperationCallExp opCallExp = (MOperationCallExp) def;
                    final List args = opCallExp.getArguments();

                    if (args.size() >= 2)
                    {
                        if (args.get(1) instanceof MVariableExp)
                        {
                            final MVariableDeclaration decl = ((MVariableExp) args.get(1)).getReferredVariable();
                            final String name = decl.getVarname();
                            if (name.equals(letVar.getVarName()))
                            {
                                def = (MOclExpression) args.get(0);

                                convertedDef = true;
                            }
                        }
                    }
                }
            } else
            {
                convertedDef = true;
            }

            // in is converted even when def did not match, but its result is then discarded by the
            // check below.
            final MOclExpression in = this.convertVoclExpression(letExp.getInExp(), context, newBoundedVariables);
            if (!convertedDef || in == null)
            {
                return null;
            }

            // Create OCL variable declaration
            final MVariableDeclaration varDecl = new MVariableDeclarationImpl();
            // This declaration is created fresh rather than taken from the shared cache, so the
            // let variable's type is not affected by later retyping of a cached variable with the
            // same name.
            varDecl.setType(this.getType(letVar.getType()));
            varDecl.setVarname(letVar.getVarName());
            varDecl.setInitExpression(def);

            oclLetExp.setVariable(varDecl);
            oclLetExp.setIn(in);
            // The let expression takes the type of its in part.
            oclLetExp.setType(in.getType());

            o = oclLetExp;
        }

        // A negated expression is wrapped in a Boolean call to "not", which getOperation creates
        // on first use because it is not pre-seeded.
        if (exp.isIsNegated())
        {
            final MOperationCallExp notExp = new MOperationCallExpImpl();
            notExp.setType(this.getType("Boolean"));
            notExp.setReferredOperation(this.getOperation("not"));
            notExp.addArguments(o);
            o = notExp;
        }

        return o;
    }

    /**
     * Builds one conjunction for a navigation expression in four phases. First, a one-sided
     * condition on an already bound variable becomes a comparison with a literal. Next, the
     * context's start variables join the bound list. Then every path from every start node is
     * converted and pushed onto a stack. Finally the stack is drained, and processCondition may
     * rewrite each expression that ends in a variable before it is joined with "and". Returns null
     * when nothing was produced.
     */
    public MOclExpression convertNavExp(final NavExp navExp, final Context context, final List boundedVariablesList)
            throws ModelConverterException
    {
        System.out.println("[Debug] Convert navigation expression...");

        MOclExpression oclExp = null;

        // The condition attached to the navigation expression takes precedence; the condition on
        // its owning constraint is the fallback.
        Condition condition = navExp.getCondition();

        if (condition == null)
        {
            final Constraint constraint = navExp.getConstraint();
            if (constraint != null)
            {
                condition = constraint.getCondition();
            }
        }

        if (condition != null)
        {
            // Only a one-sided condition whose variable is already bound is handled here.
            // Two-sided conditions are applied later, while the stack is drained.
            if (condition.getRight() == null)
            {
                final VariableDeclaration leftVar = condition.getLeft();

                final String leftVarName = leftVar.getVarName();

                // Check if variable is bounded
                boolean isBounded = false;
                Iterator it = boundedVariablesList.iterator();
                while (!isBounded && it.hasNext())
                {
                    final String varName = (String) it.next();
                    if (varName.equals(leftVarName))
                    {
                        isBounded = true;
                    }
                }

                if (isBounded)
                {
                    final MOperationCallExp exp = new MOperationCallExpImpl();

                    exp.setReferredOperation(this.getOperation(condition.getOp()));
                    exp.setType(this.getType("Boolean"));

                    // The shared declaration gets the condition variable's declared type,
                    // overwriting any type set earlier for that name.
                    final MVariableDeclaration varDecl = this.getVariableDeclaration(leftVarName);
                    varDecl.setType(this.getType(leftVar.getType()));

                    final MVariableExp varExp = new MVariableExpImpl();
                    varExp.setType(varDecl.getType());
                    varExp.setReferredVariable(varDecl);

                    exp.addArguments(varExp);

                    // The literal class follows the declared type name, and the condition's value
                    // text is stored as the literal's name. A type other than the four primitives
                    // gets a plain literal.
                    MLiteralExp valueExp = null;
                    final String type = leftVar.getType();
                    if (type.equals("Boolean"))
                    {
                        valueExp = new MBooleanLiteralExpImpl();
                    } else if (type.equals("Integer"))
                    {
                        valueExp = new MIntegerLiteralExpImpl();
                    } else if (type.equals("Real"))
                    {
                        valueExp = new MRealLiteralExpImpl();
                    } else if (type.equals("String"))
                    {
                        valueExp = new MStringLiteralExpImpl();
                    } else
                    {
                        valueExp = new MLiteralExpImpl();
                    }
                    valueExp.setType(this.getType(type));
                    valueExp.setName(condition.getValue());

                    exp.addArguments(valueExp);

                    // oclExp is still null at this point, so this comparison starts the
                    // conjunction.
                    oclExp = this.concatenate(oclExp, exp);
                }
            }
        }

        // The start variables of the context count as bounded variables
        final Vector boundedVariables = new Vector(boundedVariablesList);
        // Start variables come from the constraint that owns the context, not from navExp, so
        // every navigation expression under one constraint shares them.
        final List startVars = this.getStartVariables(context.getConstraint());
        if (startVars != null)
        {
            if (startVars.size() > 0)
            {
                Iterator it = startVars.iterator();
                while (it.hasNext())
                {
                    boundedVariables.add(it.next());
                }
            }
        }

        // Find navigation paths within this NavExp
        final Vector paths = new Vector();
        // Only nodes that carry one of the start variables seed the path search, so with no start
        // variables no paths are found.
        final List startNodes = ModelConverter.getStartNodes(navExp, startVars);
        System.out.println("[Debug] Found start nodes: " + startNodes);
        Iterator it = startNodes.iterator();
        while (it.hasNext())
        {
            final ClassifierNode node = (ClassifierNode) it.next();
            // Paths from all start nodes go into one list, so the equivalence check below also
            // pairs paths that begin at different start nodes.
            paths.addAll(ModelConverter.getPaths(node));
        }

        System.out.println("[Debug] Found paths: " + paths);

        // A stack is used so that expressions are taken out in reverse order of creation, and so
        // processCondition can remove partner expressions that have not been taken out yet.
        final Stack expressions = new Stack();
        for (ListIterator i = paths.listIterator(); i.hasNext();)
        {
            final NavigationPath path = (NavigationPath) i.next();

            // The kind checks are independent of one another, so one path can contribute several
            // expressions.
            if (path.isRoundTrip())
            {
                final MOclExpression exp = this.convertRoundTrip(path);
                if (exp != null)
                {
                    expressions.add(exp);
                }
            }

            if (path.isAttributeCall())
            {
                final MOclExpression exp[] = this.convertAttributeCall(path);
                if (exp != null)
                {
                    for (int k = 0; k < exp.length; k++)
                    {
                        expressions.add(exp[k]);
                    }
                }
            }

            if (path.isEmptyOperation())
            {
                final MOclExpression exp = this.convertEmptyOperation(path);
                if (exp != null)
                {
                    expressions.add(exp);
                }
            }

            if (path.isNotEmptyOperation())
            {
                final MOclExpression exp = this.convertNotEmptyOperation(path);
                if (exp != null)
                {
                    expressions.add(exp);
                }
            }

            if (path.isSizeOperation())
            {
                final MOclExpression exp = this.convertSizeOperation(path);
                if (exp != null)
                {
                    expressions.add(exp);
                }
            }

            if (path.isSumOperation())
            {
                final MOclExpression exp = this.convertSumOperation(path);
                if (exp != null)
                {
                    expressions.add(exp);
                }
            }

            if (path.isMethodCall())
            {
                final MOclExpression exp = this.convertMethodCall(path);
                if (exp != null)
                {
                    expressions.add(exp);
                }
            }

            // Compare other paths with this one
            for (final Iterator eqIt = paths.listIterator(i.nextIndex()); eqIt.hasNext();)
            {
                // The inner scan starts just after the current path, so each pair is compared
                // once. For paths p0, p1 and p2 the pairs are (p0,p1), (p0,p2) and (p1,p2).
                final NavigationPath curPath = (NavigationPath) eqIt.next();
                if (path.isEquivalent(curPath))
                {
                    final MOclExpression exp = this.convertEquivalentPaths(path, curPath);
                    if (exp != null)
                    {
                        expressions.add(exp);
                    }
                }
            }
        }

        // Each popped expression whose second argument is a variable, such as cam.aperture = a, is
        // offered to processCondition together with its first argument and that variable's name.
        while (!expressions.isEmpty())
        {
            MOclExpression exp = (MOclExpression) expressions.pop();

            if (exp instanceof MOperationCallExp)
            {
                final MOperationCallExp opCallExp = (MOperationCallExp) exp;
                final List args = opCallExp.getArguments();

                if (args.size() >= 2)
                {
                    if (args.get(1) instanceof MVariableExp)
                    {
                        final MVariableDeclaration decl = ((MVariableExp) args.get(1)).getReferredVariable();
                        final String name = decl.getVarname();

                        boolean success = false;

                        // Passing the live stack lets processCondition remove the partner it
                        // merges with, so that partner is not popped and joined a second time.
                        final MOclExpression[] exps = this.processCondition(condition, (MOclExpression) args.get(0), name, expressions,
                                boundedVariables);
                        if (exps != null)
                        {
                            if (exps.length > 0)
                            {
                                success = true;
                                // All but the last rewritten expression are joined at once; the
                                // last one replaces exp and is joined below.
                                for (int i = 0; i < exps.length - 1; i++)
                                {
                                    oclExp = this.concatenate(oclExp, exps[i]);
                                }
                                exp = exps[exps.length - 1];
                            }
                        }

                        // An expression the condition did not rewrite is kept only if its variable
                        // is bound; otherwise it is discarded.
                        if (!success)
                        {
                            boolean isBounded = false;
                            it = boundedVariables.iterator();
                            while (!isBounded && it.hasNext())
                            {
                                final String varName = (String) it.next();
                                if (varName.equals(name))
                                {
                                    isBounded = true;
                                }
                            }

                            if (!isBounded)
                            {
                                exp = null;
                            }
                        }
                    }
                }
            }

            if (exp != null)
            {
                oclExp = this.concatenate(oclExp, exp);
            }
        }

        return oclExp;
    }

    /**
     * Rewrites an expression of the form firstArg = varName according to the condition and returns
     * the replacements. It returns an empty array when the condition does not apply, and null only
     * when there is no condition. For example, condition a < b with current expression
     * cam.aperture = a and stacked lens.max = b gives cam.aperture < lens.max, and lens.max = b is
     * removed from the stack.
     */
    protected MOclExpression[] processCondition(final Condition condition, final MOclExpression firstArg, final String varName, final List expressions,
            final List boundedVariables)
    {
        if (condition == null)
        {
            return null;
        }

        final List oclExps = new Vector();

        // The condition's left side must exist even for a one-sided condition, because its name is
        // read first.
        final String leftName = condition.getLeft().getVarName();
        // For a one-sided condition, firstArg is compared with the condition value, and the
        // literal class is chosen from firstArg's type name.
        if (condition.getRight() == null)
        {
            if (leftName.equals(varName))
            {
                final MOperationCallExp exp = new MOperationCallExpImpl();

                exp.setReferredOperation(this.getOperation(condition.getOp()));
                exp.setType(this.getType("Boolean"));

                exp.addArguments(firstArg);
                MLiteralExp valueExp = null;
                final String type = firstArg.getType().getName();
                if (type.equals("Boolean"))
                {
                    valueExp = new MBooleanLiteralExpImpl();
                } else if (type.equals("Integer"))
                {
                    valueExp = new MIntegerLiteralExpImpl();
                } else if (type.equals("Real"))
                {
                    valueExp = new MRealLiteralExpImpl();
                } else if (type.equals("String"))
                {
                    valueExp = new MStringLiteralExpImpl();
                } else
                {
                    valueExp = new MLiteralExpImpl();
                }
                valueExp.setType(firstArg.getType());
                valueExp.setName(condition.getValue());

                exp.addArguments(valueExp);

                oclExps.add(exp);
            }
        } else
        {
            final String rightName = condition.getRight().getVarName();

            String searchName = null;

            // searchName is the condition's other variable. It stays null when varName is on
            // neither side, and then nothing is produced.
            if (varName.equals(leftName))
            {
                searchName = rightName;
            } else if (varName.equals(rightName))
            {
                searchName = leftName;
            }

            if (searchName != null)
            {
                boolean foundExp = false;
                // Iterating over a copy allows matched expressions to be removed from the live
                // list during the loop.
                final Vector copy = new Vector(expressions);
                Iterator it = copy.iterator();
                while (it.hasNext())
                {
                    final MOclExpression curExp = (MOclExpression) it.next();
                    if (curExp instanceof MOperationCallExp)
                    {
                        final List args = ((MOperationCallExp) curExp).getArguments();
                        if (args.size() >= 2)
                        {
                            if (args.get(1) instanceof MVariableExp)
                            {
                                final MVariableDeclaration decl = ((MVariableExp) args.get(1)).getReferredVariable();

                                if (decl.getVarname().equals(searchName))
                                {
                                    final MOclExpression secondArg = (MOclExpression) args.get(0);

                                    final MOperationCallExp exp = new MOperationCallExpImpl();

                                    exp.setReferredOperation(this.getOperation(condition.getOp()));
                                    exp.setType(this.getType("Boolean"));

                                    // Argument order follows the condition, so the value that came
                                    // from varName stays on the side where varName stood.
                                    if (varName.equals(leftName))
                                    {
                                        exp.addArguments(firstArg);
                                        exp.addArguments(secondArg);
                                    } else
                                    {
                                        exp.addArguments(secondArg);
                                        exp.addArguments(firstArg);
                                    }

                                    oclExps.add(exp);

                                    // Every stacked expression that ends in searchName is
                                    // consumed, so several matches yield several comparisons.
                                    expressions.remove(curExp);

                                    foundExp = true;
                                }
                            }
                        }
                    }
                }

                // With no stacked partner, a bound searchName is used as a plain variable, for
                // example cam.aperture < b when b is bound. An unbound searchName produces
                // nothing.
                if (!foundExp)
                {
                    boolean isBounded = false;
                    it = boundedVariables.iterator();
                    while (!isBounded && it.hasNext())
                    {
                        final String name = (String) it.next();
                        if (searchName.equals(name))
                        {
                            isBounded = true;
                        }
                    }

                    if (isBounded)
                    {
                        final MOperationCallExp exp = new MOperationCallExpImpl();

                        exp.setReferredOperation(this.getOperation(condition.getOp()));
                        exp.setType(this.getType("Boolean"));

                        // firstArg is placed before or after the variable so that the condition's
                        // left-to-right order is kept.
                        if (varName.equals(leftName))
                        {
                            exp.addArguments(firstArg);
                        }

                        final MVariableDeclaration varDecl = this.getVariableDeclaration(searchName);
                        // The partner variable takes firstArg's type, overwriting the shared
                        // declaration's type.
                        varDecl.setType(firstArg.getType());

                        final MVariableExp varExp = new MVariableExpImpl();
                        varExp.setType(varDecl.getType());
                        varExp.setReferredVariable(varDecl);

                        exp.addArguments(varExp);

                        if (varName.equals(rightName))
                        {
                            exp.addArguments(firstArg);
                        }

                        oclExps.add(exp);
                    }
                }
            }
        }

        return (MOclExpression[]) oclExps.toArray(new MOclExpression[0]);
    }

    /**
     * Returns the cached classifier for name, creating and caching one on the first request, so
     * equal names yield the same instance. A null name throws NullPointerException because
     * Hashtable rejects null keys.
     */
    protected MClassifier getType(final String name)
    {
        MClassifier type = (MClassifier) this.types.get(name);
        if (type == null)
        {
            type = new MClassifierImpl();
            type.setName(name);
            this.types.put(name, type);
        }
        return type;
    }

    /**
     * Same lazy caching as getType, keyed by operation name; the first request for a name fixes
     * the instance every later caller receives.
     */
    protected MOperation getOperation(final String name)
    {
        MOperation operation = (MOperation) this.operations.get(name);
        if (operation == null)
        {
            operation = new MOperationImpl();
            operation.setName(name);
            this.operations.put(name, operation);
        }
        return operation;
    }

    /**
     * Same lazy caching for variable declarations. Callers then set the type on the shared
     * instance, so the last type assigned to a name is the one every reference sees.
     */
    protected MVariableDeclaration getVariableDeclaration(final String name)
    {
        MVariableDeclaration varDecl = (MVariableDeclaration) this.variableDeclarations.get(name);
        if (varDecl == null)
        {
            varDecl = new MVariableDeclarationImpl();
            varDecl.setVarname(name);
            this.variableDeclarations.put(name, varDecl);
        }
        return varDecl;
    }

    /**
     * For an operation context the start variables are self plus each parameter name; for example,
     * "Camera::zoom(f:Integer)" gives [self, f]. For a classifier context without declarations the
     * result is [self]. With declarations, only the one whose name equals the context name is
     * used, so the list is empty when none matches. A null context name also gives an empty list.
     */
    protected List getStartVariables(final Constraint constraint)
    {
        final Context context = constraint.getConstraintContext();
        final String name = context.getName();
        final List vars = context.getVariableDeclaration();

        final Vector startVars = new Vector();

        if (name != null)
        {
            if (!context.isIsClassifier())
            {
                startVars.add("self");

                final List methodVars = ModelConverter.getVariablesFromMethod(context.getName());
                final Iterator it = methodVars.iterator();
                while (it.hasNext())
                {
                    final String var = (String) it.next();
                    startVars.add(ModelConverter.getVarName(var));
                }
            } else
            {
                if (vars != null)
                {
                    if (vars.size() == 0)
                    {
                        startVars.add("self");
                    } else
                    {
                        final Iterator it = vars.iterator();
                        while (it.hasNext())
                        {
                            final VariableDeclaration var = (VariableDeclaration) it.next();
                            // The first declaration named like the context is taken; any later
                            // ones are ignored.
                            if (name.equals(var.getVarName()))
                            {
                                startVars.add(var.getVarName());
                                break;
                            }
                        }
                    }
                } else
                {
                    startVars.add("self");
                }
            }
        }

        return startVars;
    }

    /**
     * A node is added once for each start variable it matches, so a repeated name in the start
     * list adds the node more than once. Nodes without a classifier variable are skipped.
     */
    protected static List getStartNodes(final NavExp navExp, final List startVariables)
    {
        final List nodes = new Vector();

        for (final Iterator it = navExp.getClassifierNode().iterator(); it.hasNext();)
        {
            final ClassifierNode node = (ClassifierNode) it.next();

            final VariableDeclaration var = node.getClassifierVar();
            if (var != null)
            {
                for (final Iterator varIt = startVariables.iterator(); varIt.hasNext();)
                {
                    if (var.getVarName().equals(varIt.next()))
                    {
                        nodes.add(node);
                    }
                }
            }
        }

        return nodes;
    }

    /**
     * Depth-first search over outgoing association roles from startNode. The one-node start path
     * is always included. After that, only paths ending at a node with no outgoing roles are
     * added, together with round trips that return to startNode. For example, with A→B, B→C, C→A
     * and start A, the result is [A] and [A,B,C,A], while [A,B] and [A,B,C] are only intermediate.
     */
    protected static List getPaths(final ClassifierNode startNode)
    {
        final Vector paths = new Vector();

        final Stack stack = new Stack();

        final NavigationPath startPath = new NavigationPath(startNode);
        stack.push(startPath);
        paths.add(startPath);

        while (!stack.isEmpty())
        {
            final NavigationPath path = (NavigationPath) stack.pop();

            final ClassifierNode lastNode = path.getLastNode();

            final List outgoingAssociations = ModelConverter.getOutgoingAssociations(lastNode);

            // The start node is never treated as a dead end, so it is expanded even though its
            // one-node path is already recorded.
            if (lastNode != startNode && (outgoingAssociations == null || outgoingAssociations.size() == 0))
            {
                paths.add(path);
            } else
            {
                final Iterator it = outgoingAssociations.iterator();
                while (it.hasNext())
                {
                    final AssociationRole ar = (AssociationRole) it.next();
                    // Only the target end is followed, because getOutgoingAssociations already
                    // limits the roles to those whose source end is this node.
                    final ClassifierNode cr = ar.getAssociationEndRoleTarget().getClassifierNode();

                    // A target already on the path ends that branch, which stops the search from
                    // looping; the only exception is a return to startNode.
                    if (path.contains(cr))
                    {
                        if (cr.equals(startNode))
                        {
                            // The round trip is recorded but not pushed, so the search does not
                            // continue past the return to the start.
                            final NavigationPath roundTrip = new NavigationPath(path);
                            try
                            {
                                roundTrip.add(ar);
                            } catch (final IncompatibleAssociationRoleException e)
                            {
                                // Should not happen
                            }
                            paths.add(roundTrip);
                        }
                    } else
                    {
                        // Each extension is a copy, so sibling branches do not share one path
                        // object.
                        final NavigationPath extension = new NavigationPath(path);
                        try
                        {
                            extension.add(ar);
                        } catch (final IncompatibleAssociationRoleException e)
                        {
                            // Should not happen
                        }
                        stack.push(extension);
                    }
                }
            }
        }

        return paths;
    }

    /**
     * Produces a chain of association end calls that starts from the start node's variable, each
     * call typed with its target node's type. For self:Camera → Lens → Mount this is self, then
     * the lens end, then the mount end. For every step, a fresh association and an association
     * role with two end roles are built to describe it. A one-node path yields just the variable
     * expression, and the first node must have a classifier variable.
     */
    protected MOclExpression convertNavigationPath(final NavigationPath path)
    {
        final ClassifierNode startNode = path.getFirstNode();

        final MClassifier startType = this.getType(startNode.getType());

        // The start variable comes from the shared cache and is retyped with the start node's type
        // on every call.
        final MVariableDeclaration startVariableDeclaration = this.getVariableDeclaration(startNode.getClassifierVar().getVarName());
        startVariableDeclaration.setType(startType);

        final MVariableExp startExp = new MVariableExpImpl();
        startExp.setType(startType);
        startExp.setReferredVariable(startVariableDeclaration);

        MOclExpression expression = startExp;

        // The path alternates between classifier nodes and association roles
        Iterator it = path.iterator();
        // Path elements alternate node, role, node, so each pass of the loop reads one role and
        // the node after it.
        ClassifierNode lastNode = (ClassifierNode) it.next();
        while (it.hasNext())
        {
            final AssociationRole associationRole = (AssociationRole) it.next();

            final AssociationEndRoleSource sourceEndRole = associationRole.getAssociationEndRoleSource();
            final AssociationEndRoleTarget targetEndRole = associationRole.getAssociationEndRoleTarget();

            final ClassifierNode classifierNode = (ClassifierNode) it.next();

            final MAssociationEndCallExp newExpression = new MAssociationEndCallExpImpl();

            newExpression.setSource(expression);
            final MClassifier type = this.getType(classifierNode.getType());
            newExpression.setType(type);

            expression = newExpression;

            final MAssociationEnd sourceAssociationEnd = new MAssociationEndImpl();
            newExpression.setNavigationSource(sourceAssociationEnd);
            sourceAssociationEnd.setName(sourceEndRole.getName());
            final MClassifier sourceAssociationEndType = this.getType(sourceEndRole.getClassifierNode().getType());
            sourceAssociationEnd.setType(sourceAssociationEndType);

            final MAssociationEnd targetAssociationEnd = new MAssociationEndImpl();
            newExpression.setReferredAssociationEnd(targetAssociationEnd);
            targetAssociationEnd.setName(targetEndRole.getName());
            final MClassifier targetAssociationEndType = this.getType(targetEndRole.getClassifierNode().getType());
            targetAssociationEnd.setType(targetAssociationEndType);

            final MAssociation oclAssociation = new MAssociationImpl();
            oclAssociation.addConnection(sourceAssociationEnd);
            oclAssociation.addConnection(targetAssociationEnd);

            final MAssociationRole oclAssociationRole = new MAssociationRoleImpl();
            oclAssociationRole.setBase(oclAssociation);

            final MAssociationEndRole oclSourceEndRole = new MAssociationEndRoleImpl();
            oclAssociationRole.addConnection(oclSourceEndRole);
            oclSourceEndRole.setBase(sourceAssociationEnd);

            final MClassifierRole oclSourceEndRoleType = new MClassifierRoleImpl();
            // The source role type is named after the previous node and the target after the
            // current one, which then becomes the previous node for the next step.
            oclSourceEndRoleType.setName(lastNode.getType());
            oclSourceEndRole.setType(oclSourceEndRoleType);

            final MAssociationEndRole oclTargetEndRole = new MAssociationEndRoleImpl();
            oclAssociationRole.addConnection(oclTargetEndRole);
            oclTargetEndRole.setBase(targetAssociationEnd);

            final MClassifierRole oclTargetEndRoleType = new MClassifierRoleImpl();
            oclTargetEndRoleType.setName(classifierNode.getType());
            oclTargetEndRole.setType(oclTargetEndRoleType);

            lastNode = classifierNode;
        }

        return expression;
    }

    /**
     * Produces navigation = start variable, for example self.lens.camera = self for a path that
     * returns to its start. The right side uses a new classifier and a new declaration rather than
     * the cached ones, so later retyping through the cache does not reach it.
     */
    protected MOclExpression convertRoundTrip(final NavigationPath path)
    {
        if (!path.isRoundTrip())
        {
            return null;
        }

        final MOperationCallExp expression = new MOperationCallExpImpl();

        expression.setReferredOperation(this.getOperation("="));
        expression.setType(this.getType("Boolean"));

        final ClassifierNode startNode = path.getFirstNode();

        final MClassifier startType = new MClassifierImpl();
        startType.setName(startNode.getType());

        final MVariableDeclaration startVariableDeclaration = new MVariableDeclarationImpl();
        startVariableDeclaration.setVarname(startNode.getClassifierVar().getVarName());
        startVariableDeclaration.setType(startType);

        final MOclExpression leftSide = this.convertNavigationPath(path);
        leftSide.setParentOperation(expression);

        expression.addArguments(leftSide);

        final MVariableExp rightSide = new MVariableExpImpl();

        rightSide.setParentOperation(expression);
        rightSide.setType(startType);
        rightSide.setReferredVariable(startVariableDeclaration);

        expression.addArguments(rightSide);

        return expression;
    }

    /**
     * Produces path1 = path2, each side built by convertNavigationPath, or null when the paths are
     * not equivalent.
     */
    protected MOclExpression convertEquivalentPaths(final NavigationPath path1, final NavigationPath path2)
    {
        if (!path1.isEquivalent(path2))
        {
            return null;
        }

        final MOperationCallExp expression = new MOperationCallExpImpl();

        expression.setReferredOperation(this.getOperation("="));
        expression.setType(this.getType("Boolean"));

        final MOclExpression leftSide = this.convertNavigationPath(path1);
        leftSide.setParentOperation(expression);

        expression.addArguments(leftSide);

        final MOclExpression rightSide = this.convertNavigationPath(path2);
        rightSide.setParentOperation(expression);

        expression.addArguments(rightSide);

        return expression;
    }

    /**
     * Yields one comparison per attribute on the path's last node, in attribute order, or an empty
     * array when the node has no attributes.
     */
    protected MOclExpression[] convertAttributeCall(final NavigationPath path)
    {
        if (!path.isAttributeCall())
        {
            return null;
        }

        final Vector exprList = new Vector();

        final List attributes = path.getLastNode().getAttribute();
        Iterator it = attributes.iterator();
        while (it.hasNext())
        {
            final Attribute attribute = (Attribute) it.next();

            final MOclExpression exp = this.convertAttributeCall(path, attribute);
            if (exp != null)
            {
                exprList.add(exp);
            }
        }

        return (MOclExpression[]) exprList.toArray(new MOclExpression[0]);
    }

    /**
     * Builds navigation.attribute = value. A fixed value becomes a literal whose class follows the
     * attribute's type name and whose name holds the value text. An attribute bound to a variable
     * is compared with that variable instead, for example cam.aperture = a. Returns null when the
     * attribute is not on the last node.
     */
    protected MOclExpression convertAttributeCall(final NavigationPath path, final Attribute attribute)
    {
        if (!path.isAttributeCall())
        {
            return null;
        }

        if (!path.getLastNode().getAttribute().contains(attribute))
        {
            return null;
        }

        final MOperationCallExp expression = new MOperationCallExpImpl();

        expression.setReferredOperation(this.getOperation("="));
        expression.setType(this.getType("Boolean"));

        // The attribute's classifier is created fresh rather than cached, so two calls with the
        // same type name give distinct classifiers.
        final MClassifier attributeType = new MClassifierImpl();
        attributeType.setName(attribute.getType());

        final MAttributeCallExp attrCallExp = new MAttributeCallExpImpl();

        attrCallExp.setParentOperation(expression);
        attrCallExp.setSource(this.convertNavigationPath(path));

        attrCallExp.setType(attributeType);

        final MAttribute attrib = new MAttributeImpl();
        attrib.setName(attribute.getName());
        attrib.setType(attributeType);
        attrCallExp.setReferredAttribute(attrib);

        expression.addArguments(attrCallExp);

        // A variable declaration on the attribute takes precedence over its value text.
        final VariableDeclaration varDecl = attribute.getVariableDeclaration();
        if (varDecl == null)
        {
            MLiteralExp valueExp = null;
            if (attribute.getType().equals("Boolean"))
            {
                valueExp = new MBooleanLiteralExpImpl();
            } else if (attribute.getType().equals("Integer"))
            {
                valueExp = new MIntegerLiteralExpImpl();
            } else if (attribute.getType().equals("Real"))
            {
                valueExp = new MRealLiteralExpImpl();
            } else if (attribute.getType().equals("String"))
            {
                valueExp = new MStringLiteralExpImpl();
            } else
            {
                valueExp = new MLiteralExpImpl();
            }
            valueExp.setParentOperation(expression);
            valueExp.setType(attributeType);
            valueExp.setName(attribute.getValue());

            expression.addArguments(valueExp);
        } else
        {
            final MVariableDeclaration oclVarDecl = this.getVariableDeclaration(varDecl.getVarName());
            oclVarDecl.setType(this.getType(varDecl.getType()));

            final MVariableExp varExp = new MVariableExpImpl();
            varExp.setType(oclVarDecl.getType());
            varExp.setReferredVariable(oclVarDecl);

            expression.addArguments(varExp);
        }

        return expression;
    }

    /**
     * Builds a call to the last node's method on the navigation, with one attribute call per
     * parameter. A method without a return declaration is a Boolean query and is returned as is.
     * With a return declaration the result is an equality whose right side is the return variable,
     * for example cam.zoom(f) = r, and the call is typed with that variable's type.
     */
    protected MOclExpression convertMethodCall(final NavigationPath path)
    {
        // The cast requires the path's last node to be a ClassifierRole.
        final Method method = ((ClassifierRole) path.getLastNode()).getMethod();

        final MOperationCallExp opCallExp = new MOperationCallExpImpl();
        opCallExp.setSource(this.convertNavigationPath(path));

        final MOperation operation = new MOperationImpl();
        operation.setName(method.getName());
        opCallExp.setReferredOperation(operation);

        // Map method parameters into an OCL operationcall...
        final Iterator paramIt = method.getCall().iterator();
        while (paramIt.hasNext())
        {
            final VariableDeclaration varDecl = (VariableDeclaration) paramIt.next();

            final MAttributeCallExp attrCallExp = new MAttributeCallExpImpl();
            final MClassifier attrType = new MClassifierImpl();
            attrType.setName(varDecl.getType());
            attrCallExp.setType(attrType);
            final MAttribute attr = new MAttributeImpl();
            attr.setName(varDecl.getVarName());
            attr.setType(attrType);
            attrCallExp.setReferredAttribute(attr);

            opCallExp.addArguments(attrCallExp);
        }

        // Is it a query method (does not have return value) or
        // has it a return value?
        if (method.getReturns() == null)
        {
            // A query method yields a Boolean call that can be used directly as a condition.
            operation.setQuery(true);
            opCallExp.setType(this.getType("Boolean"));
        } else
        {
            operation.setQuery(false);
            final VariableDeclaration varDecl = method.getReturns();

            final VariableDeclaration roleVar = method.getClassifierRole().getClassifierVar();

            // Map return value of an operation call to an OCL
            // operation call using the "=" operation
            // <operation-call> = camera.aperture ==>
            // aperture.abs() = camera.aperture
            final MOperationCallExp expression = new MOperationCallExpImpl();
            expression.setReferredOperation(this.getOperation("="));
            expression.setType(this.getType("Boolean"));

            // When the return variable is named result and the method's role variable is self, the
            // left argument is the result variable itself, and the call is not placed in the
            // equality.
            if (varDecl.getVarName().equals("result") && roleVar != null && roleVar.getVarName().equals("self"))
            {
                final MVariableDeclaration oclVarDecl = this.getVariableDeclaration(varDecl.getVarName());
                oclVarDecl.setType(this.getType(varDecl.getType()));

                final MVariableExp varExp = new MVariableExpImpl();
                varExp.setType(oclVarDecl.getType());
                varExp.setReferredVariable(oclVarDecl);

                expression.addArguments(varExp);
            } else
            {
                expression.addArguments(opCallExp);
            }

            final MVariableDeclaration oclVarDecl = this.getVariableDeclaration(varDecl.getVarName());
            oclVarDecl.setType(this.getType(varDecl.getType()));

            final MVariableExp varExp = new MVariableExpImpl();
            varExp.setType(oclVarDecl.getType());
            varExp.setReferredVariable(oclVarDecl);

            expression.addArguments(varExp);

            opCallExp.setType(varExp.getType());

            return expression;
        }

        return opCallExp;
    }

    /**
     * Turns the path into nav->empty(), typed Boolean. The navigation is retyped as a set of the
     * target end's type. The path needs at least one association step, because the cast requires
     * an association end call.
     */
    protected MOclExpression convertEmptyOperation(final NavigationPath path)
    {
        if (!path.isEmptyOperation())
        {
            return null;
        }

        final MOperationCallExp opCallExp = new MOperationCallExpImpl();

        final MAssociationEndCallExp nav = (MAssociationEndCallExp) this.convertNavigationPath(path);
        final MAssociationEnd navEnd = nav.getReferredAssociationEnd();
        final MSetType endSetType = new MSetTypeImpl();
        endSetType.setElementType(navEnd.getType());
        nav.setType(endSetType);

        opCallExp.setSource(nav);

        final MOperation operation = new MOperationImpl();
        operation.setName("empty");
        opCallExp.setReferredOperation(operation);

        // Return type of expressions is always "Boolean"
        opCallExp.setType(this.getType("Boolean"));

        return opCallExp;
    }

    /**
     * Works like convertEmptyOperation but refers to the notEmpty operation, with the same
     * requirement of at least one association step.
     */
    protected MOclExpression convertNotEmptyOperation(final NavigationPath path)
    {
        if (!path.isNotEmptyOperation())
        {
            return null;
        }

        // Convert empty operation as usual
        final MOperationCallExp opCallExp = new MOperationCallExpImpl();

        final MAssociationEndCallExp nav = (MAssociationEndCallExp) this.convertNavigationPath(path);
        final MAssociationEnd navEnd = nav.getReferredAssociationEnd();
        final MSetType endSetType = new MSetTypeImpl();
        endSetType.setElementType(navEnd.getType());
        nav.setType(endSetType);

        opCallExp.setSource(nav);

        final MOperation operation = new MOperationImpl();
        operation.setName("notEmpty");
        opCallExp.setReferredOperation(operation);

        // Return type of expressions is always "Boolean"
        opCallExp.setType(this.getType("Boolean"));

        return opCallExp;
    }

    /**
     * Builds nav->size() = n, where n is the call variable of the last node's operation kind. That
     * variable is retyped to Integer in the shared cache.
     */
    protected MOclExpression convertSizeOperation(final NavigationPath path)
    {
        // Check if current path has a size operation call
        if (!path.isSizeOperation())
        {
            return null;
        }

        // Create OCL operation call
        // size() = <var>
        final MOperationCallExp oclExp = new MOperationCallExpImpl();
        oclExp.setType(this.getType("Boolean"));
        oclExp.setReferredOperation(this.getOperation("="));

        // Left hand expression
        // Convert empty operation as usual

        // VOCL:
        // Rolle 1 ---- Rolle 1' + size() = i
        // OCL:
        // Rolle 1'->size() = i

        final MOperationCallExp leftExp = new MOperationCallExpImpl();

        final MAssociationEndCallExp nav = (MAssociationEndCallExp) this.convertNavigationPath(path);
        final MAssociationEnd navEnd = nav.getReferredAssociationEnd();
        final MSetType endSetType = new MSetTypeImpl();
        endSetType.setElementType(navEnd.getType());
        nav.setType(endSetType);

        leftExp.setSource(nav);

        final MOperation operation = new MOperationImpl();
        operation.setName("size");
        leftExp.setReferredOperation(operation);

        leftExp.setType(this.getType("Integer"));

        // Right hand expression
        // A counting variable
        final MVariableExp rightExp = new MVariableExpImpl();
        rightExp.setType(this.getType("Integer"));

        // The cast requires the path's last node to be a ClassifierRoleSet.
        final ClassifierRoleSet roleSet = (ClassifierRoleSet) path.getLastNode();
        final MVariableDeclaration rightVar = this.getVariableDeclaration(roleSet.getOpKindEnum().getCallVar().getVarName());
        rightVar.setType(this.getType("Integer"));
        rightExp.setReferredVariable(rightVar);

        // Concatenate left and right hand expressions
        oclExp.addArguments(leftExp);
        oclExp.addArguments(rightExp);

        return oclExp;
    }

    /**
     * Builds nav.attr->sum() = n. attr is the last node's attribute bound to the operation kind's
     * iterator variable, and n is its call variable. Returns null when no attribute is bound to
     * the iterator variable. Attributes are matched through their variable declarations, so every
     * attribute checked before the match needs one.
     */
    protected MOclExpression convertSumOperation(final NavigationPath path)
    {
        // Check if current path has a sum operation call
        if (!path.isSumOperation())
        {
            return null;
        }

        // Determine bounded variable as base for summation
        final ClassifierRoleSet roleSet = (ClassifierRoleSet) path.getLastNode();

        // Find attribute appropriate to the bounded variable
        Attribute attrib = null;
        final String iteratorVarName = roleSet.getOpKindEnum().getIteratorVar().getVarName();
        Iterator it = path.getLastNode().getAttribute().iterator();
        while (it.hasNext())
        {
            final Attribute curAttrib = (Attribute) it.next();

            final String attrVarName = curAttrib.getVariableDeclaration().getVarName();
            if (iteratorVarName.equals(attrVarName))
            {
                attrib = curAttrib;
                break;
            }
        }

        if (attrib == null)
        {
            return null;
        }

        // Create OCL operation call
        // <expr>.attribute->sum() = <var>
        final MOperationCallExp oclExp = new MOperationCallExpImpl();
        oclExp.setType(this.getType("Boolean"));
        oclExp.setReferredOperation(this.getOperation("="));

        // //////
        // Left expression block

        // Create OCL operation call "sum()"
        final MOperationCallExp leftExp = new MOperationCallExpImpl();
        leftExp.setType(this.getType("Integer"));
        leftExp.setReferredOperation(this.getOperation("sum"));

        // *** Predecessor attribute call (left parent)
        final MAttributeCallExp attrCall = new MAttributeCallExpImpl();
        leftExp.setSource(attrCall);

        final MAttribute oclAttrib = new MAttributeImpl();
        oclAttrib.setName(attrib.getName());
        oclAttrib.setType(this.getType(attrib.getType()));
        attrCall.setReferredAttribute(oclAttrib);

        // The attribute call is typed as a set of the attribute's type, so sum is applied to a
        // collection rather than to a single value.
        final MSetType endSetType = new MSetTypeImpl();
        endSetType.setElementType(this.getType(attrib.getType()));
        attrCall.setType(endSetType);

        // **** Predecessor expression - the actual source to call
        // the attribute '->sum()' on
        attrCall.setSource(this.convertNavigationPath(path));

        final MOperation operation = new MOperationImpl();
        operation.setName("sum");
        leftExp.setReferredOperation(operation);
        leftExp.setType(this.getType("Integer"));

        // //////
        // Right expression block

        // Create OCL variable for summation
        final MVariableExp rightExp = new MVariableExpImpl();
        rightExp.setType(this.getType("Integer"));
        // The call variable goes through the shared cache and is retyped to Integer, as in
        // convertSizeOperation.
        final MVariableDeclaration rightVar = this.getVariableDeclaration(roleSet.getOpKindEnum().getCallVar().getVarName());
        rightVar.setType(this.getType("Integer"));
        rightExp.setReferredVariable(rightVar);

        // Concatenate left and right hand expressions
        oclExp.addArguments(leftExp);
        oclExp.addArguments(rightExp);

        return oclExp;
    }

    /**
     * Collects the association roles in which node plays the source end. A role where it is only
     * the target is skipped, so the path search follows association direction.
     */
    protected static List getOutgoingAssociations(final ClassifierNode node)
    {
        final Vector associations = new Vector();

        final Iterator it = node.getAssociationEndRole().iterator();
        while (it.hasNext())
        {
            final AssociationEndRole role = (AssociationEndRole) it.next();
            if (role instanceof AssociationEndRoleSource)
            {
                associations.add(((AssociationEndRoleSource) role).getAssociationRole());
            }
        }

        return associations;
    }

    /**
     * Joins two expressions with a Boolean "and", treating null as the neutral element.
     * concatenate(null, e) is e, so folding e1, e2 and e3 onto null gives (e1 and e2) and e3.
     */
    protected MOclExpression concatenate(final MOclExpression expression1, final MOclExpression expression2)
    {
        if (expression1 == null)
        {
            return expression2;
        }

        if (expression2 == null)
        {
            return expression1;
        }

        final MOperationCallExp exp = new MOperationCallExpImpl();

        exp.setType(this.getType("Boolean"));
        exp.setReferredOperation(this.getOperation("and"));
        exp.addArguments(expression1);
        exp.addArguments(expression2);

        return exp;
    }

    /**
     * Returns the first classifier node of navExp whose name equals name, or null. name must not
     * be null, because equals is called on it.
     */
    protected static ClassifierNode findClassifierNode(final NavExp navExp, final String name)
    {
        final List nodes = navExp.getClassifierNode();
        for (final Iterator it = nodes.iterator(); it.hasNext();)
        {
            final ClassifierNode node = (ClassifierNode) it.next();
            if (name.equals(node.getName()))
            {
                return node;
            }
        }

        return null;
    }

    /**
     * Splits the text between the first '(' and the first ')' on commas and trims each part. For
     * example, "zoom(f:Integer, g:Real)" gives [f:Integer, g:Real]. Without both brackets, or for
     * "()", the list is empty.
     */
    protected static List getVariablesFromMethod(final String method)
    {
        final List vars = new Vector();

        // Extract all parameters between the two brackets

        final int paramBegin = method.indexOf('(');
        final int paramEnd = method.indexOf(')');
        if (paramBegin == -1 || paramEnd == -1)
        {
            return vars;
        }

        final String params = method.substring(paramBegin + 1, paramEnd);
        // StringTokenizer skips empty tokens, so "(a:Integer,,b:Real)" still gives two entries.
        final StringTokenizer tok = new StringTokenizer(params, ",");
        while (tok.hasMoreTokens())
        {
            final String token = tok.nextToken().trim();
            vars.add(token);
        }

        return vars;
    }

    /**
     * Extracts name of a variable expression.
     * 
     * @param var
     *            variable expression
     * @return name
     */
    protected static String getVarName(final String var)
    {
        // For example, "f:Integer" gives "f". With no ':' indexOf returns -1, and substring throws
        // StringIndexOutOfBoundsException.
        final int splitPos = var.indexOf(':');
        return var.substring(0, splitPos);
    }

    /**
     * Extracts type of a variable expression.
     * 
     * @param var
     *            variable expression
     * @return type
     */
    protected static String getVarType(final String var)
    {
        // Everything after the first ':' is the type, so "f:Integer" gives "Integer" and "a:b:c"
        // gives "b:c". With no ':' the whole string is returned.
        final int splitPos = var.indexOf(':');
        return var.substring(splitPos + 1);
    }
}
