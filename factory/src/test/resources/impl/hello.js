function hello(name) { return "Hi " + name; }
