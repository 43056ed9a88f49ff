#!/usr/bin/env python3
"""Checks that every R.<type>.<name> the code names exists in the R classes the build generated."""
import os, re, sys
ROOT = os.path.abspath(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', '..'))
SRC = ROOT + '/src/main/java'; GEN = ROOT + '/target/generated-sources/r'

def rjava(path):
    names = set(); cls = None
    for line in open(path, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m: cls = m.group(1); continue
        m = re.match(r'\s*public static (?:final )?int(?:\[\])? (\w+)', line)
        if m and cls: names.add((cls, m.group(1)))
    return names

app = rjava(GEN + '/com/gz/vitalwires/R.java')
media = rjava(GEN + '/androidx/media/R.java')
missing = set(); count = 0
for dp, dn, fn in os.walk(SRC):
    for f in fn:
        if not f.endswith(('.java', '.kt')): continue
        t = open(os.path.join(dp, f), encoding='utf-8', errors='ignore').read()
        for m in re.finditer(r'(?:(?<![\w.])|(?<=com\.gz\.vitalwires\.))R\.([a-z]+)\.(\w+)', t):
            count += 1
            if (m.group(1), m.group(2)) not in app: missing.add((m.group(1), m.group(2), f))
        for m in re.finditer(r'androidx\.media\.R\.([a-z]+)\.(\w+)', t):
            count += 1
            if (m.group(1), m.group(2)) not in media: missing.add((m.group(1), m.group(2), f))
for t, n, f in sorted(missing): print('missing R.%s.%s (%s)' % (t, n, f))
print('references checked: %d missing: %d' % (count, len(missing)))
sys.exit(1 if missing else 0)
