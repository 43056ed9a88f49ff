#!/usr/bin/env python3
"""Remakes build/kept-out.txt: compiles src/main/java (kotlinc, then javac) less the files kept out for
good (the first section of the list), adds every file that fails, and repeats until the compile is clean.
Needs what `mvn -B generate-sources` leaves in target/ (class path, AAR classes, Kotlin compiler, R).
usage: build/tools/kept_out.py"""
import os, re, sys, glob, shutil, subprocess, collections
ROOT = os.path.abspath(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', '..'))
T = ROOT + '/target'; W = T + '/kept-out-work'; LIST = ROOT + '/build/kept-out.txt'
GOOD_HEADER = '# Kept out for good'; PENDING_HEADER = '# Do not compile yet'

lines = open(LIST).read().splitlines()
good, section = [], None
for l in lines:
    if l.startswith('#'):
        section = 'good' if l.startswith(GOOD_HEADER) else 'pending' if l.startswith(PENDING_HEADER) else section
    elif l.strip() and section == 'good':
        good.append(l.strip())
excl = set(good)
cp = [c for c in open(T + '/compile-classpath.txt').read().strip().split(':') if c.endswith('.jar')] + [T + '/aar-classes']
kc = ':'.join(sorted(glob.glob(T + '/kotlinc/*.jar')))

def sources():
    out = []
    for dp, dn, fn in os.walk(ROOT + '/src/main/java'):
        for f in fn:
            p = os.path.join(dp, f)
            if f.endswith(('.java', '.kt')) and os.path.relpath(p, ROOT) not in excl: out.append(p)
    for d in (ROOT + '/stubs/android/src', T + '/generated-sources/r'):
        for dp, dn, fn in os.walk(d):
            out += [os.path.join(dp, f) for f in fn if f.endswith(('.java', '.kt'))]
    return out

def owner(fq):
    parts = fq.split('.')
    for i in range(len(parts), 0, -1):
        base = ROOT + '/src/main/java/' + '/'.join(parts[:i])
        for e in ('.java', '.kt'):
            if os.path.exists(base + e): return base + e
    for f in glob.glob(ROOT + '/src/main/java/' + '/'.join(parts[:-1]) + '/*.kt'):
        if re.search(r'class\s+' + parts[-1] + r'\b', open(f, errors='ignore').read()): return f
    return None

def compile_once():
    shutil.rmtree(W, ignore_errors=True); os.makedirs(W)
    srcs = sources(); failed = set()
    args = ['-d', W + '/kout', '-jvm-target', '17', '-no-stdlib', '-no-reflect', '-nowarn',
            '-Xjvm-default=all-compatibility', '-Xnullability-annotations=@android.annotation:ignore',
            '-classpath', ':'.join(cp)] + srcs
    open(W + '/kargs', 'w').write('\n'.join(args))
    r = subprocess.run(['java', '-Xmx6g', '-Xss8m', '-cp', kc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + W + '/kargs'],
                       capture_output=True, text=True, cwd=W)
    log = r.stdout + r.stderr
    for m in re.finditer(r'^(?:e: )?(?:file://)?([^\s:]+\.(?:kt|java)):\d+:\d+:? (?:error: )?', log, re.M):
        failed.add(os.path.abspath(os.path.join(W, m.group(1))))
    for m in re.finditer(r'^\s+class ([\w.]+), unresolved supertypes', log, re.M):
        o = owner(m.group(1))
        if o: failed.add(o)
    if r.returncode == 0:
        java = [s for s in srcs if s.endswith('.java')]
        open(W + '/jargs', 'w').write('\n'.join(['-d', W + '/jout', '-proc:none', '-nowarn', '-Xmaxerrs', '100000',
                                                 '-encoding', 'UTF-8', '-cp', ':'.join(cp + [W + '/kout'])] + java))
        r = subprocess.run(['javac', '-J-Xmx6g', '@' + W + '/jargs'], capture_output=True, text=True)
        log = r.stdout + r.stderr
        for m in re.finditer(r'^(/[^:]+\.java):\d+: error:', log, re.M): failed.add(m.group(1))
        if r.returncode == 0: return set(), True
    elif not failed:
        sys.exit('kotlinc failed without naming a file:\n' + log[-3000:])
    return {os.path.relpath(f, ROOT) for f in failed if f.startswith(ROOT + '/src/main/java/')}, False

while True:
    failed, clean = compile_once()
    print('failing files:', len(failed), flush=True)
    if clean: break
    if not failed - excl: sys.exit('compile fails in files outside src/main/java; see ' + W)
    excl |= failed
pending = sorted(excl - set(good))
with open(LIST, 'w') as f:
    f.write(GOOD_HEADER + ': other versions of numbered pieces, second copies, library copies (see README).\n')
    f.write('\n'.join(sorted(good)) + '\n')
    f.write(PENDING_HEADER + ': files that fail to compile, or need one that does; remade by build/tools/kept_out.py.\n')
    f.write('\n'.join(pending) + '\n')
print('kept out: %d for good, %d pending' % (len(good), len(pending)))
